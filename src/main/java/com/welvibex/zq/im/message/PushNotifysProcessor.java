/*
 * Receives server pushes announcing new personal messages. When the list is non-empty, it hands
 * the whole response to a PushNotifysThread, which stores each notification and requests its
 * messages away from the calling thread.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.im.dao.PersonNotifyDao;
import com.welvibex.zq.im.dao.impl.PersonMsgNotifyDao;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;
import com.jalrafen.zq.im.protocol.dto.resp.PushNewPersonMsgNotifysResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

import java.util.List;

/**
 * 处理服务端推送的新个人消息通知<br>
 */
public final class PushNotifysProcessor implements ImMsgProcessor {
	/**
	 * Package-private so that PushNotifysThread can insert each notification through it.
	 */
	PersonNotifyDao notifyDao = new PersonMsgNotifyDao();

	@Override
	public final void process(MessageBean messageBean) {
		PushNewPersonMsgNotifysResp resp = (PushNewPersonMsgNotifysResp) messageBean;

		getClass().getSimpleName();
		resp.toJson();

		List<PersonMsgNotify> msgNotifes = resp.getPersonMsgNotifys();
		if (msgNotifes.size() > 0) {
			new PushNotifysThread(this, resp).start();
		}
	}

	@Override
	public final int getProtocolId() {
		return -16781317;
	}
}
