/*
 * Reacts to the login reply. When hasResult() is true it sends the first heartbeat, which
 * HeartbeatProcessor then keeps repeating; otherwise nothing further happens.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.im.ImConnectionManager;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.resp.LoginResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

/**
 * 处理登录响应<br>
 */
public final class LoginRespProcessor implements ImMsgProcessor {

	@Override
	public final int getProtocolId() {
		return -16781315;
	}

	@Override
	public final void process(MessageBean messageBean) {
		LoginResp resp = (LoginResp) messageBean;

		new StringBuilder("login resp:").append(resp.toJson());

		if (resp.hasResult()) {
			// 发送心跳
			ImConnectionManager.getInstance().sendHeartbeat();
		}
	}
}
