/*
 * Works through one push on its own thread. For every notification it stores the notification,
 * then asks the server for that sender's messages with the notify key and tag type; the replies
 * come back as GetPersonMsgsResp.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.im.ImConnectionManager;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;
import com.jalrafen.zq.im.protocol.dto.req.GetPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.resp.PushNewPersonMsgNotifysResp;

import java.util.List;

final class PushNotifysThread extends Thread {
	final PushNotifysProcessor owner;
	final PushNewPersonMsgNotifysResp resp;

	PushNotifysThread(PushNotifysProcessor owner,
			PushNewPersonMsgNotifysResp resp) {
		super();
		this.owner = owner;
		this.resp = resp;
	}

	@Override
	public final void run() {
		List<PersonMsgNotify> msgNotifes = resp.getPersonMsgNotifys();
		for (PersonMsgNotify msgNotify : msgNotifes) {

			GetPersonMsgsReq req = new GetPersonMsgsReq();
			req.setFrindUserId(msgNotify.getFromUserId());
			req.setNotifyKey(Long.valueOf(msgNotify.getNotifyKey()));
			req.setTagType(msgNotify.getTagType());

			// Stored before the request is sent, so the row is already in place when
			// GetPersonMsgsProcessor looks it up by key to ask for remaining messages.
			this.owner.notifyDao.insert(msgNotify);
			ImConnectionManager.getInstance().send(req);
		}
	}
}
