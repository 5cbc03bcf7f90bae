/*
 * Answers a login with a result flag, a code and a message string. The setters tie bits 0, 1 and 2
 * of the inherited bitField_ to result being true and to code and msg being non-null.
 * writeExternal emits that mask and then each flagged value in the order result, code, msg.
 * readExternal reads the mask and consumes the same values in the same order.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LoginResp extends AbstractMessageBean implements MessageBean{

    public final static int PROTOCOL_ID = -16781315;

    private final static long serialVersionUID = 1L;

    private boolean result;

    private String code;

    private String msg;

    @JSONField(serialize=false, deserialize=false)
    @Override
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

    public boolean getResult()
    {
        return result;
    }

    public boolean hasResult()
    {
        return (bitField_ & 1) == 1;
    }

    public void setResult(boolean result)
    {
        // Only true sets bit 0; a false result is left off the stream and reads back as the
        // default false.
        if(result)
        {
            bitField_ |= 0x1;
        }
        else
        {
            bitField_ &= 0xfffffffe;
        }
        this.result = result;
    }

    public String getCode()
    {
        return code;
    }

    public boolean hasCode()
    {
        return (bitField_ & 2) == 2;
    }

    public void setCode(String code)
    {
        if(code != null)
        {
            bitField_ |= 0x2;
        }
        else
        {
            // 0xfffffffd clears just bit 1, e.g. mask 7 becomes 5, so result and msg keep their
            // flags.
            bitField_ &= 0xfffffffd;
        }
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public boolean hasMsg()
    {
        return (bitField_ & 4) == 4;
    }

    public void setMsg(String msg)
    {
        if(msg != null)
        {
            bitField_ |= 0x4;
        }
        else
        {
            bitField_ &= 0xfffffffb;
        }
        this.msg = msg;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        out.writeInt(bitField_);
        if(hasResult())
        {
            out.writeBoolean(result);
        }
        if(hasCode())
        {
            writeString(out, code);
        }
        if(hasMsg())
        {
            writeString(out, msg);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The reads below must match writeExternal exactly, since fields carry no tags and a
        // mismatch would shift every later value.
        bitField_ = in.readInt();
        if(hasResult())
        {
            result = in.readBoolean();
        }
        if(hasCode())
        {
            code = readString(in);
        }
        if(hasMsg())
        {
            msg = readString(in);
        }
    }
}
