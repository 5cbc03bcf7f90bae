/*
 * Logout request with protocol id 0x01001002 and no fields.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 登出请求
 */
public class LogoutReq extends AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    public static final int PROTOCOL_ID = 0x01001002;

    @Override
	@JSONField(deserialize = false, serialize = false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }


    /**
     * No bytes are written, not even a mask, so the body is empty and readExternal reads nothing
     * in return.
     */
    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
            }

    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
      }
}
