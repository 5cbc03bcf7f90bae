CREATE TABLE IF NOT EXISTS MessageModel (
    id TEXT PRIMARY KEY NOT NULL,
    fromGroupId TEXT,
    fromUserId TEXT,
    fromName TEXT,
    headerImgUrl TEXT,
    tagType INTEGER NOT NULL DEFAULT 0,
    msgType INTEGER NOT NULL DEFAULT 0,
    businessType INTEGER NOT NULL DEFAULT 0,
    params TEXT,
    resourceUrl TEXT,
    thumbImgUrl TEXT,
    textContent TEXT,
    notifyKey TEXT UNIQUE,
    sendTime INTEGER NOT NULL DEFAULT 0,
    isRead INTEGER NOT NULL DEFAULT 0,
    sendType INTEGER NOT NULL DEFAULT 0
);
CREATE INDEX IF NOT EXISTS idx_message_tag_time ON MessageModel (tagType, sendTime);
CREATE TABLE IF NOT EXISTS UserMessageRelation (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    userId TEXT,
    messageId TEXT
);
CREATE INDEX IF NOT EXISTS idx_user_message_user ON UserMessageRelation (userId);
CREATE INDEX IF NOT EXISTS idx_user_message_message ON UserMessageRelation (messageId);
CREATE TABLE IF NOT EXISTS UserChatRelation (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    userId TEXT,
    relationId TEXT,
    type INTEGER NOT NULL DEFAULT 0,
    UNIQUE (userId, relationId, type)
);
CREATE TABLE IF NOT EXISTS PeerModel (
    peerId TEXT PRIMARY KEY NOT NULL,
    age TEXT,
    avatar TEXT,
    investmentAmount TEXT,
    nickname TEXT,
    gender INTEGER NOT NULL DEFAULT 0,
    vipRank INTEGER NOT NULL DEFAULT 0,
    wealthRank INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS GroupModel (
    groupId TEXT PRIMARY KEY NOT NULL,
    groupName TEXT,
    groupDescription TEXT,
    groupIcon TEXT,
    memberCount INTEGER NOT NULL DEFAULT 0,
    groupTotalAssets TEXT
);
CREATE TABLE IF NOT EXISTS PersonMsgNotifyModel (
    fromUserId TEXT,
    notifyKey TEXT,
    tagType INTEGER NOT NULL DEFAULT 0
)
