/*
 * Handles result codes from the server. Codes 990002 and 990003 make ImConnectionManager request
 * gate servers again; every other code, including the ones listed explicitly, is ignored.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.im.ImConnectionManager;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.resp.ResultMsgResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

/**
 * 处理服务端返回的结果码<br>
 */
public final class ResultMsgProcessor implements ImMsgProcessor {

	@Override
	public final void process(MessageBean messageBean) {
		ResultMsgResp resp = (ResultMsgResp) messageBean;

		getClass().getSimpleName();
		resp.toJson();

		String code = resp.getCode();
		// A switch on a String throws NullPointerException if getCode() returns null.
		switch (code) {
		case "990002":
			ImConnectionManager.getInstance().requestGateServers();
			break;
		case "990003":
			ImConnectionManager.getInstance().requestGateServers();
			break;
		case "000000":
		case "999999":
		case "990001":
		default:
			break;
		}
	}

	@Override
	public final int getProtocolId() {
		return -16781313;
	}
}
