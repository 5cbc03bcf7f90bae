/*
 * Delivers send results to the connection manager's listener on whichever looper it is built with.
 * A caller sets what to 0 for success or 1 for failure and puts the response in obj, and this
 * handler forwards the client message id, plus the message text on failure.
 */
package com.welvibex.zq.im.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvibex.zq.im.ImConnectionManager;
import com.jalrafen.zq.im.protocol.dto.resp.SendToOneMsgResp;

/**
 *
 * 处理成功和失败返回
 *
 */
final class SendResultHandler extends Handler {

    SendResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // obj must be a SendToOneMsgResp, or the cast throws before any listener is called.
        SendToOneMsgResp bean = (SendToOneMsgResp) msg.obj;
        switch (msg.what) {
            case 0:

                // The listener is read from the manager on each delivery, so results arriving
                // while it is null are dropped.
                if (ImConnectionManager.getInstance().listener != null) {
                    ImConnectionManager.getInstance().listener.onSendSuccess(bean.getClientMsgId());
                }
                break;
            case 1:

                if (ImConnectionManager.getInstance().listener != null) {
                    String clientMsgId = bean.getClientMsgId();
                    bean.getCode();
                    ImConnectionManager.getInstance().listener.onSendFailed(clientMsgId, bean.getMsg());
                }
                break;
        }
    }
}
