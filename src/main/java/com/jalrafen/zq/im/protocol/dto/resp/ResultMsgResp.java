/*
 * Carries a generic outcome: a success flag, a code and a message. Bits 0, 1 and 2 of the
 * inherited bitField_ mark isSuccess as true and code and msg as non-null. writeExternal sends the
 * mask and then the flagged values. readExternal reads the mask and then the same values in the
 * same order, so both methods must be edited together.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ResultMsgResp extends AbstractMessageBean implements MessageBean{

    public final static int PROTOCOL_ID = -16781313;

    private final static long serialVersionUID = 1L;

    /**
     * The value and its bit 0 flag move together through setIsSuccess; hasIsSuccess reports the
     * flag.
     */
    private boolean isSuccess;

    private String code;

    private String msg;

    @JSONField(serialize=false, deserialize=false)
    @Override
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

    public boolean getIsSuccess()
    {
        return isSuccess;
    }

    public boolean hasIsSuccess()
    {
        return (bitField_ & 1) == 1;
    }

    public void setIsSuccess(boolean isSuccess)
    {
        // A false value clears bit 0, so it is not written and reads back as the default false.
        if(isSuccess)
        {
            bitField_ |= 0x1;
        }
        else
        {
            bitField_ &= 0xfffffffe;
        }
        this.isSuccess = isSuccess;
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
            // 0xfffffffb clears every flag except bit 2's neighbours are kept, e.g. mask 7 turns
            // into 3.
            bitField_ &= 0xfffffffb;
        }
        this.msg = msg;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        out.writeInt(bitField_);
        if(hasIsSuccess())
        {
            out.writeBoolean(isSuccess);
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
        bitField_ = in.readInt();
        if(hasIsSuccess())
        {
            isSuccess = in.readBoolean();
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
