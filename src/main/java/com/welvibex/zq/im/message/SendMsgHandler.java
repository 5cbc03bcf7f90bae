/*
 * Runs on the Looper it is given and forwards send outcomes to ImConnectionManager's listener.
 * What 0 reports success with the client message id; what 1 reports failure with that id and the
 * server's text. Other codes, or a null listener, do nothing.
 */
package com.welvibex.zq.im.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvibex.zq.im.ImConnectionManager;
import com.jalrafen.zq.im.protocol.dto.resp.SendMsgResp;

final class SendMsgHandler extends Handler {
	SendMsgHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		SendMsgResp resp = (SendMsgResp) msg.obj;
		switch (msg.what) {
		// 发送成功
		case 0:
			if (ImConnectionManager.getInstance().listener != null) {
				ImConnectionManager.getInstance().listener.onSendSuccess(resp
						.getClientMsgId());
			}
			break;
		// 发送失败
		case 1:
			if (ImConnectionManager.getInstance().listener != null) {
				ImConnectionManager.getInstance().listener.onSendFailed(resp
						.getClientMsgId(), resp.getMsg());
			}
			break;
		}
	}
}
