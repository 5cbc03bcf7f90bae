/*
 * Carries the reply confirming a person-to-person message: a client key, a sender id, a result
 * flag and a tag byte, sent in compact form. Each setter keeps one bit of the inherited bitField_
 * in step with whether its value differs from the default. writeExternal sends that mask and then
 * only the fields whose bits are set. readExternal reads the mask first and then those same fields
 * in the same order, so the two methods must change together.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 发送消息确认
 */
public class ConfirmPersonMsgsResp extends AbstractMessageBean implements MessageBean{

    /**
     * Fixed identifier returned by getProtocolId; writeExternal does not write it, so it is not
     * part of the payload.
     */
    public final static int PROTOCOL_ID = -16781319;

    private final static long serialVersionUID = 1L;

    private String confirmClientKey;

    private String fromUserId;

    private boolean result;

    private byte tagType;

    /**
     * Hidden from fastjson in both directions, so the id never appears in or is taken from the
     * JSON form.
     */
    @JSONField(serialize=false, deserialize=false)
    @Override
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

    public String getConfirmClientKey()
    {
        return confirmClientKey;
    }

    /**
     * Bit 0 (value 1) marks confirmClientKey as present.
     */
    public boolean hasConfirmClientKey()
    {
        return (bitField_ & 1) == 1;
    }

    public void setConfirmClientKey(String confirmClientKey)
    {
        if(confirmClientKey != null)
        {
            bitField_ |= 0x1;
        }
        else
        {
            // 0xfffffffe has every bit set except bit 0, so only the key's flag is cleared and the
            // other flags survive, e.g. mask 0b1101 becomes 0b1100.
            bitField_ &= 0xfffffffe;
        }
        this.confirmClientKey = confirmClientKey;
    }

    public String getFromUserId()
    {
        return fromUserId;
    }

    public boolean hasFromUserId()
    {
        return (bitField_ & 2) == 2;
    }

    public void setFromUserId(String fromUserId)
    {
        if(fromUserId != null)
        {
            bitField_ |= 0x2;
        }
        else
        {
            bitField_ &= 0xfffffffd;
        }
        this.fromUserId = fromUserId;
    }

    public boolean getResult()
    {
        return result;
    }

    public boolean hasResult()
    {
        return (bitField_ & 4) == 4;
    }

    public void setResult(boolean result)
    {
        // A false result clears bit 2 and is not written; a reader that finds the bit clear leaves
        // result at false, which is the same value on a fresh instance.
        if(result)
        {
            bitField_ |= 0x4;
        }
        else
        {
            bitField_ &= 0xfffffffb;
        }
        this.result = result;
    }

    public byte getTagType()
    {
        return tagType;
    }

    public boolean hasTagType()
    {
        return (bitField_ & 8) == 8;
    }

    public void setTagType(byte tagType)
    {
        // Zero counts as absent, so a tag of 0 is not sent and a reader keeps the default 0.
        if(tagType != 0)
        {
            bitField_ |= 8;
        }
        else
        {
            bitField_ &= 0xfffffff7;
        }
        this.tagType = tagType;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        // The mask goes first because readExternal needs it to know which fields follow.
        out.writeInt(bitField_);
        if(hasConfirmClientKey())
        {
            writeString(out, confirmClientKey);
        }
        if(hasFromUserId())
        {
            writeString(out, fromUserId);
        }
        if(hasResult())
        {
            out.writeBoolean(result);
        }
        if(hasTagType())
        {
            out.writeByte(tagType);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reading the mask replaces whatever bits were set locally; fields whose bit is clear are
        // not assigned and keep their current values.
        bitField_ = in.readInt();
        if(hasConfirmClientKey())
        {
            confirmClientKey = readString(in);
        }
        if(hasFromUserId())
        {
            fromUserId = readString(in);
        }
        if(hasResult())
        {
            result = in.readBoolean();
        }
        if(hasTagType())
        {
            tagType = in.readByte();
        }
    }
}
