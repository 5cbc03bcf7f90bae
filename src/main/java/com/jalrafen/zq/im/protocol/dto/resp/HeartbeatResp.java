/*
 * A response with no payload: getProtocolId gives its fixed id, and both externalization methods
 * do nothing, so no body bytes are written or read, not even a field mask.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HeartbeatResp extends AbstractMessageBean implements MessageBean {

    public final static int PROTOCOL_ID = -16781312;

    private final static long serialVersionUID = 1L;

    @JSONField(serialize=false, deserialize=false)
    @Override
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
    }

    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
    {
    }

}
