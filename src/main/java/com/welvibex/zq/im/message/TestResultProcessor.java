/*
 * Handles responses for the protocol id it reports by casting them to TestResp and calling
 * toString. The result is discarded, so no state changes.
 */
package com.welvibex.zq.im.message;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.resp.TestResp;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;

public final class TestResultProcessor implements ImMsgProcessor {

    @Override
    public final int getProtocolId() {
        return -1879048191;
    }

    @Override
    public final void process(MessageBean bean) {
        ((TestResp) bean).toString();
    }

}
