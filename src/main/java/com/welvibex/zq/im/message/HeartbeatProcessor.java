/*
 * On each heartbeat reply, clears ImConnectionManager's pending heartbeatId and starts a
 * HeartbeatTimeoutThread to send the next heartbeat after a delay. The first heartbeat, sent on
 * login, thus starts a self-repeating cycle.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.im.ImConnectionManager;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.resp.HeartbeatResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

/**
 * 处理心跳响应<br>
 */
public class HeartbeatProcessor implements ImMsgProcessor {

	@Override
	public void process(MessageBean messageBean) {
		HeartbeatResp resp = (HeartbeatResp) messageBean;

		getClass().getSimpleName();
		resp.toJson();

		ImConnectionManager.getInstance().heartbeatId = "";

		// 启动延时发送下一次心跳的线程
		new HeartbeatTimeoutThread(this).start();
	}

	@Override
	public int getProtocolId() {
		return -16781312;
	}
}
