/*
 * Sends one stored message on a background thread. send stores the model and starts the thread.
 * run then looks up the message's target user through the relation DAO, copies the message fields
 * into a SendMsgReq and hands it to the connection manager.
 */
package com.welvibex.zq.im.sender;

import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.UserMessageRelationModel;
import com.welvibex.zq.im.dao.UserMessageRelationDao;
import com.welvibex.zq.im.dao.impl.UserMessageRelationDaoImpl;
import com.jalrafen.zq.im.protocol.dto.req.SendMsgReq;

/**
 *
 * 发送消息
 */
public final class SendMessageThread extends Thread {

    private String TAG = getClass().getSimpleName();

    /**
     * Supplies the message-to-user relation that gives the request its target id.
     */
    UserMessageRelationDao userMessageRelationDao = new UserMessageRelationDaoImpl();

    private MessageModel model;

    @Override
    public final void run() {

        if (model != null) {

            // 获取发送目标
            UserMessageRelationModel relationModel = userMessageRelationDao.findByMessageId(model.getId());

            // Without a relation row there is no target, so nothing is sent and no status is
            // changed here.
            if (relationModel != null) {
                SendMsgReq req = new SendMsgReq();

                // The local id travels as the client message id, which SendResultProcessor later
                // uses to find this row again.
                req.setClientMsgId(model.getId());
                req.setMsgType((byte) model.getMsgType());
                req.setTextContent(model.getTextContent());
                req.setThumbImgUrl(model.getThumbImgUrl());
                req.setFromName(model.getFromName());
                req.setHeaderImgUrl(model.getHeaderImgUrl());
                req.setResourceUrl(model.getResourceUrl());
                req.setTargetId(relationModel.getUserId());

                // A message with a group id is sent with type 2, and any other message with type
                // 1.
                if (model.getFromGroupId() != null) {
                    req.setType((byte) 2);
                } else {
                    req.setType((byte) 1);
                }

                ImConnectionManager.getInstance().send(req);
            }
        }
    }

    /**
     * A Thread can be started only once, so each instance sends exactly one message. A second call
     * throws IllegalThreadStateException.
     */
    public final void send(MessageModel model) {
        this.model = model;
        start();
    }
}
