/*
 * A conversation list entry that fetches its related data on demand. It loads group details only
 * for GROUP entries and peer details only for NORMAL ones. It also loads the last message and
 * unread count for its user, relation and tag type. Each instance creates its own three DAOs, and
 * each getter call queries the store again.
 */
package com.welvibex.zq.im.model;

import com.welvibex.zq.im.dao.GroupDao;
import com.welvibex.zq.im.dao.PeerDao;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.GroupDaoImpl;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.dao.impl.PeerDaoImpl;

public class LocalHistoryVo extends UserChatRelationModel {

    PeerDao peerDao = new PeerDaoImpl();
    GroupDao groupDao = new GroupDaoImpl();
    UserMessageDao messageDao = new MessageDao();

    public GroupModel getGroupInfo() {

        // 判断类型
        if (this.getType() != Type.TagType.GROUP.value()) {
            return null;
        }
        // This returns null both for an entry that is not a group and when the group lookup fails.
        return groupDao.getById(this.getRelationId());
    }

    public PeerModel getPeerInfo() {

        // 判断类型
        if (this.getType() != Type.TagType.NORMAL.value()) {
            return null;
        }
        return peerDao.getById(this.getRelationId());

    }

    public MessageModel getLaseMessage() {

        return messageDao.getLastMessage(this.getUserId(), this.getRelationId(), this.getType());
    }

    public int getUnReadCount() {
        return messageDao.countUnread(this.getUserId(), this.getRelationId(), this.getType());
    }

}
