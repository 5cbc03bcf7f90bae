/*
 * Applies the server's answer to an outgoing chat message. It finds the local MessageModel by
 * client message id, marks it sent with the server's send time or marks it failed, persists the
 * change, then posts the response to SendMsgHandler. A reply with no local row changes nothing.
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
import com.jalrafen.zq.im.protocol.dto.resp.SendMsgResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

/**
 * 聊天消息发送客户端回调<br>
 */
public final class SendMsgProcessor implements ImMsgProcessor {

	/**
	 * Static and bound to the main Looper, so all instances share one handler and listener
	 * callbacks run on the main thread.
	 */
	static Handler handler = new SendMsgHandler(Looper.getMainLooper());
	private String TAG = this.getClass().getSimpleName();
	UserMessageDao messageDao = new MessageDao();

	@Override
	public final void process(MessageBean messageBean) {
		SendMsgResp resp = (SendMsgResp) messageBean;
		resp.toJson();

		MessageModel model = messageDao.getById(resp
				.getClientMsgId());
		if (model == null) {
			new StringBuilder("本地没有找到该条数据：").append(resp.getClientMsgId());
		} else if (resp.getResult()) {
			model.setSendType(Type.SendType.SUCCESS.value());
			model.setSendTime(resp.getSendTime().getTime());
	        
			// Persisted before notifying, so a listener that reloads the message sees the new
			// state.
			messageDao.update(model);
			Message msg = handler.obtainMessage();
			msg.obj = resp;
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			model.setSendType(Type.SendType.FAILED.value());

			messageDao.update(model);
			Message msg = handler.obtainMessage();
			msg.obj = resp;

			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	@Override
	public final int getProtocolId() {
		return -16781320;
	}

}
