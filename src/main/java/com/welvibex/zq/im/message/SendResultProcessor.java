/*
 * Handles send-result responses for the protocol id it reports. It looks up the locally stored
 * message by the client message id echoed in the response and records success or failure on it. It
 * then hands the response to a main-looper handler so the manager's listener is told on the main
 * thread.
 */
package com.welvibex.zq.im.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.Type;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.resp.SendToOneMsgResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

@Deprecated
public final class SendResultProcessor implements ImMsgProcessor {

    /**
     * Static and bound to the main looper, so all instances share one handler and the listener
     * callbacks always run on the UI thread whatever thread process is called on.
     */
    static Handler mainHandler = new SendResultHandler(Looper.getMainLooper());
    private final String TAG = getClass().getSimpleName();
    UserMessageDao userMessageDao = new MessageDao();

    @Override
    public final int getProtocolId() {
        return -16781316;
    }

    @Override
    public final void process(MessageBean messageBean) {

        SendToOneMsgResp bean = (SendToOneMsgResp) messageBean;

        bean.toJson();

        // The client message id is the local message id that SendMessageThread put into the
        // request, which is what links a response back to its stored row.
        MessageModel message = userMessageDao.getById(bean.getClientMsgId());
        // A response for an unknown id only builds a text line, so nothing is stored and the
        // listener is not told.
        if (message == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("本地没有找到该条数据：").append(bean.getClientMsgId());
        } else {
            // 发送成功
            if (bean.getResult()) {
                message.setSendType(Type.SendType.SUCCESS.value());
                // The row is updated before the handler message is posted, so a listener that
                // reloads the message already sees the new send type.
                userMessageDao.update(message);

                Message handlerMessage = mainHandler.obtainMessage();
                handlerMessage.obj = bean;
                // 0 selects the success branch in SendResultHandler, and 1 below selects the
                // failure branch.
                handlerMessage.what = 0;

                mainHandler.sendMessage(handlerMessage);
            }
            // 发送失败
            else {
                message.setSendType(Type.SendType.FAILED.value());
                userMessageDao.update(message);
                
                Message handlerMessage = mainHandler.obtainMessage();
                handlerMessage.obj = bean;
                handlerMessage.what = 1;

                mainHandler.sendMessage(handlerMessage);
            }
        }
    }
}
