/*
 * Handles the server's reply to the receipt confirmation that GetPersonMsgsProcessor sends for
 * each message. It casts the bean to ConfirmPersonMsgsResp and builds a received or not-received
 * text from its result flag and JSON.
 */
package com.welvibex.zq.im.message;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.resp.ConfirmPersonMsgsResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

public final class ConfirmPersonMsgsProcessor implements ImMsgProcessor {
    private String className = getClass().getSimpleName();

    @Override
    public final int getProtocolId() {
        return -16781319;
    }

    @Override
    public final void process(MessageBean context) {
        ConfirmPersonMsgsResp result = (ConfirmPersonMsgsResp) context;
        if (result.getResult()) {
            new StringBuilder("服务端确认收到:").append(result.toJson());
        } else {
            new StringBuilder("服务端确认未收到:").append(result.toJson());
        }
    }
}
