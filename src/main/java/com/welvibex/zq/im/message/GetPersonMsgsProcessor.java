/*
 * Stores the personal messages returned by a fetch request and acknowledges each one. For every
 * MsgContent it builds a MessageModel with a fresh UUID, inserts it and links it to the current
 * user. Only when that insert succeeds does it create chat relations and placeholder peer or group
 * rows, whose details PeerDataCallback and GroupInfoCallback fill in later. Group-exit messages
 * remove relations instead of adding one. Each message gets a ConfirmPersonMsgsReq. After the
 * loop, if the server reports messages left, the stored notification for the last message's key
 * triggers the next GetPersonMsgsReq.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.im.dao.ChatRelationDao;
import com.welvibex.zq.im.dao.GroupDao;
import com.welvibex.zq.im.dao.PeerDao;
import com.welvibex.zq.im.dao.PersonNotifyDao;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.UserMessageRelationDao;
import com.welvibex.zq.im.model.GroupModel;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.PeerModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.im.model.UserChatRelationModel;
import com.welvibex.zq.im.model.UserMessageRelationModel;
import com.welvibex.zq.util.FormatUtils;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;
import com.jalrafen.zq.im.protocol.dto.req.ConfirmPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.req.GetPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.resp.GetPersonMsgsResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

public final class GetPersonMsgsProcessor implements DataViewHolder, ImMsgProcessor {
    private final String className = getClass().getSimpleName();

    private UserMessageDao messageDao = new com.welvibex.zq.im.dao.impl.MessageDao();

    private UserMessageRelationDao relationDao = new com.welvibex.zq.im.dao.impl.UserMessageRelationDaoImpl();

    /**
     * peerDao and groupDao are package-private because PeerDataCallback and GroupInfoCallback
     * write fetched results through them.
     */
    PeerDao peerDao = new com.welvibex.zq.im.dao.impl.PeerDaoImpl();

    GroupDao groupDao = new com.welvibex.zq.im.dao.impl.GroupDaoImpl();

    private ChatRelationDao chatRelationDao = new com.welvibex.zq.im.dao.impl.UserChatRelationDao();

    private PersonNotifyDao notifyDao = new com.welvibex.zq.im.dao.impl.PersonMsgNotifyDao();
    /**
     * Zero until setDataViewId assigns a value.
     */
    private int dataViewId = 0;

    /**
     * Each instance registers itself with DataViewCallbacks, and the same instance is passed as
     * the holder to every typed API request it makes.
     */
    public GetPersonMsgsProcessor() {
        DataViewCallbacks.register(this);
    }

    @Override
    public final int getDataViewId() {
        return dataViewId;
    }

    @Override
    public final void setDataViewId(int paramDataViewId) {
        dataViewId = paramDataViewId;
    }

    @Override
    public final int getProtocolId() {
        return -16781318;
    }

    @Override
    public final void process(MessageBean context) {
        GetPersonMsgsResp resp = (GetPersonMsgsResp) context;
        resp.toJson();
        // Holds the conversation key of the latest processed message. It goes into each confirm,
        // and after the loop it selects the notification used to request more messages.
        String key = null;
        if (resp.hasMsgContent()) {
            // Current user's uuid; every user-message link and chat relation created here is tied
            // to it.
            String userId = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
            List<MsgContent> list = resp.getMsgContent();

            for (MsgContent msg : list) {
                MessageModel model = new MessageModel();
                model.setFromName(msg.getFromName());
                model.setFromUserId(msg.getFromUserId());
                model.setMsgType(msg.getMsgType());
                model.setNotifyKey(msg.getNotifyKey());
                model.setTextContent(msg.getTextContent());
                // Local primary key, generated per message. It is also sent back as
                // confirmClientKey, so the confirm names the stored row.
                model.setId(UUID.randomUUID().toString());
                model.setResourceUrl(msg.getReourceUrl());
                model.setThumbImgUrl(msg.getThumbImgUrl());
                model.setTagType(msg.getTagType());
                model.setFromGroupId(msg.getFromGroupId());
                model.setSendTime(msg.getSendTime().getTime());
                model.setBusinessType(msg.getBusinessType());
                model.setParams(msg.getParams());
                // Received messages are stored with the SUCCESS send state.
                model.setSendType(Type.SendType.SUCCESS.value());

                boolean needAddRelation = true;
                Type.TagType type = Type.TagType.valueOf(model.getTagType());
                // The link, peer and chat-relation work below depends on this result, but the
                // confirm is sent either way.
                boolean isInsert = messageDao.insert(model);

                // 退群消息不再建立群聊关系
                if (model.getBusinessType() == Type.BusinessType.GROUPEXIT.value()) {
                    String groupId = model.getParamValues("groupId");
                    String peerId = model.getParamValues("peerId");

                    // If the exiting peer is the current user, only that member row is removed
                    // (removeMember); otherwise removeGroup drops the group rows. In every exit case, including
                    // missing ids, no group relation is added.
                    if (!FormatUtils.isEmpty(groupId)
                            && !FormatUtils.isEmpty(peerId)) {
                        if (peerId.equals(userId)) {
                            needAddRelation = false;
                            chatRelationDao.removeMember(groupId, peerId);
                        } else {
                            needAddRelation = false;
                            chatRelationDao.removeGroup(groupId);
                        }
                    } else {
                        needAddRelation = false;
                    }
                }

                if (isInsert) {
                    UserMessageRelationModel relationModel = new UserMessageRelationModel();
                    relationModel.setUserId(userId);
                    relationModel.setMessageId(model.getId());

                    // message_received is posted, carrying the link model, only when the
                    // user-message link itself is stored.
                    if (relationDao.insert(relationModel)) {
                        EventBus.getDefault().post(relationModel, "message_received");
                    }

                    // Any inserted message with a peerId parameter gets a peer row for that id,
                    // not only group exits.
                    String peerId = model.getParamValues("peerId");
                    if (!FormatUtils.isEmpty(peerId)) {
                        addPeerModel(peerId);
                    }
                }

                // Sets the key per tag type: the sender id for NORMAL, the fixed "-999" for
                // DYNAMIC, "-1000" for SECRETARY and the group id for GROUP. The key is set even
                // when the insert failed. A tag type not listed leaves the previous message's key
                // in place.
                switch (type) {
                    case NORMAL:
                        if (isInsert) {
                            UserChatRelationModel relationModel = new UserChatRelationModel();
                            relationModel.setUserId(userId);
                            relationModel.setType(Type.TagType.NORMAL.value());
                            relationModel.setRelationId(model.getFromUserId());

                            chatRelationDao.insert(relationModel);
                            addPeerModel(model.getFromUserId());
                        }
                        key = model.getFromUserId();
                        break;
                    case DYNAMIC:
                        // 动态
                        if (isInsert)
                            addDynamicRelation(userId, model.getFromUserId());
                        key = "-999";
                        break;
                    case SECRETARY:
                        // 小秘书
                        if (isInsert)
                            addSecretaryRelation(userId, model.getFromUserId());
                        key = "-1000";
                        break;
                    case GROUP:
                        // 群
                        if (isInsert && needAddRelation) {
                            addGroupRelation(userId, model.getFromGroupId());
                            addPeerModel(model.getFromUserId());
                        }
                        key = model.getFromGroupId();
                        break;
                }

                // Sent once per message, inserted or not, with that message's single notify key;
                // the reply arrives as a ConfirmPersonMsgsResp.
                ConfirmPersonMsgsReq confirmReq = new ConfirmPersonMsgsReq();
                confirmReq.setFromUserId(key);
                confirmReq.setTagType(msg.getTagType());
                confirmReq.setConfirmClientKey(model.getId());
                List<String> confirmKeys = new ArrayList<String>();
                confirmKeys.add(msg.getNotifyKey());
                confirmReq.setConfirmKeies(confirmKeys);
                ImConnectionManager.getInstance().send(confirmReq);
            }

            // Only the last message's key is used. For example, a batch of three group messages
            // with msgLeftSize 5 looks up the notification stored under that group id and requests
            // the next batch with its notify key. It then deletes the stored notifications for
            // that key.
            if (resp.getMsgLeftSize() > 0 && key != null) {
                PersonMsgNotify notify = this.notifyDao.getById(key);
                if (notify != null) {
                    GetPersonMsgsReq req = new GetPersonMsgsReq();
                    req.setFrindUserId(notify.getFromUserId());
                    req.setNotifyKey(Long.valueOf(notify.getNotifyKey()));
                    req.setTagType(notify.getTagType());
                    ImConnectionManager.getInstance().send(req);
                    this.notifyDao.deleteByFromUserId(key);
                }
            }

            // Posted once per response that has content, after all rows are written.
            EventBus.getDefault().post(0, "update_user_msg_count");
        }
    }

    /**
     * Inserts a placeholder holding only the peer id before the fetch, so later calls for the same
     * id find it and skip the request; PeerDataCallback fills in the fetched data. All four
     * helpers synchronize on this processor.
     */
    private synchronized void addPeerModel(String peerId) {
        PeerModel peerModel = this.peerDao.getById(peerId);
        if (peerModel == null) {
            peerModel = new PeerModel();
            peerModel.setPeerId(peerId);
            this.peerDao.insert(peerModel);
            ApiRequest request = ApiFactory
                    .typedRequest(ApiEnum.getpeerdata, PeerModel.class, this);
            request.put("peerId", peerId);
            request.execute(new PeerDataCallback(this, peerId));
        }
    }

    /**
     * The chat relation is inserted on every call. Only an unknown group gets a placeholder row
     * and a getGroupInfo fetch, which GroupInfoCallback completes.
     */
    private synchronized void addGroupRelation(String userId, String relationId) {
        UserChatRelationModel relationModel = new UserChatRelationModel();
        relationModel.setUserId(userId);
        relationModel.setType(Type.TagType.GROUP.value());
        relationModel.setRelationId(relationId);
        this.chatRelationDao.insert(relationModel);

        GroupModel groupModel = this.groupDao
                .getById(relationId);
        if (groupModel == null) {
            groupModel = new GroupModel();
            groupModel.setGroupId(relationId);
            this.groupDao.insert(groupModel);

            ApiRequest request = ApiFactory.typedRequest(ApiEnum.getGroupInfo,
                    GroupModel.class, this);
            request.put("groupId", relationId);
            request.execute(new GroupInfoCallback(this));
        }
    }

    /**
     * Records a SECRETARY-type chat relation from the user to the sender; no peer lookup is made.
     */
    private synchronized void addSecretaryRelation(String userId,
                                                   String relationId) {
        UserChatRelationModel relationModel = new UserChatRelationModel();
        relationModel.setUserId(userId);
        relationModel.setType(Type.TagType.SECRETARY.value());
        relationModel.setRelationId(relationId);
        this.chatRelationDao.insert(relationModel);
    }

    /**
     * Works like addSecretaryRelation but uses the DYNAMIC tag type.
     */
    private synchronized void addDynamicRelation(String userId,
                                                 String relationId) {
        UserChatRelationModel relationModel = new UserChatRelationModel();
        relationModel.setUserId(userId);
        relationModel.setType(Type.TagType.DYNAMIC.value());
        relationModel.setRelationId(relationId);

        this.chatRelationDao.insert(relationModel);
    }
}
