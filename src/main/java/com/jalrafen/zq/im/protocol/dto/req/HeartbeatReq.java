/*
 * Heartbeat request with protocol id 0x01001000 and no fields.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 心跳请求
 */
public class HeartbeatReq extends AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    public static final int PROTOCOL_ID = 0x01001000;

    @Override
	@JSONField(deserialize = false, serialize = false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }


    /**
     * Writes nothing at all, not even the presence mask the other messages start with, so a
     * heartbeat's serialized body is empty, and readExternal must stay equally empty to match.
     */
    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
            }

    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
      }
}
