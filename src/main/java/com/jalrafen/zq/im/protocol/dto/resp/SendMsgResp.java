/*
 * Replies to a send request with a result flag, the client message id, a code, a message and a
 * send time. Bits 0 to 4 of the inherited bitField_ track, in that order, whether result is true
 * and whether each of the other four values is non-null. writeExternal writes the mask and then
 * each flagged value. readExternal reads the mask and then the same values in the same order, so
 * the order in both methods must stay identical.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * 调IM发送消息的响应
 */
public class SendMsgResp extends AbstractMessageBean implements MessageBean{

    public final static int PROTOCOL_ID = -16781320;

    private final static long serialVersionUID = 1L;

    private boolean result;

    private String clientMsgId;

    private String code;

    private String msg;

    /**
     * Flagged by bit 4 (0x10, i.e. 16); the date is written and read with the inherited writeDate
     * and readDate.
     */
    private Date sendTime;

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
        // False clears bit 0 and is not sent; the reader then keeps result at false.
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

    public String getClientMsgId()
    {
        return clientMsgId;
    }

    public boolean hasClientMsgId()
    {
        return (bitField_ & 2) == 2;
    }

    public void setClientMsgId(String clientMsgId)
    {
        if(clientMsgId != null)
        {
            bitField_ |= 0x2;
        }
        else
        {
            bitField_ &= 0xfffffffd;
        }
        this.clientMsgId = clientMsgId;
    }

    public String getCode()
    {
        return code;
    }

    public boolean hasCode()
    {
        return (bitField_ & 4) == 4;
    }

    public void setCode(String code)
    {
        if(code != null)
        {
            bitField_ |= 0x4;
        }
        else
        {
            bitField_ &= 0xfffffffb;
        }
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public boolean hasMsg()
    {
        return (bitField_ & 8) == 8;
    }

    public void setMsg(String msg)
    {
        if(msg != null)
        {
            bitField_ |= 0x8;
        }
        else
        {
            bitField_ &= 0xfffffff7;
        }
        this.msg = msg;
    }

    public Date getSendTime()
    {
        return sendTime;
    }

    public boolean hasSendTime()
    {
        // 0x10 and 16 are the same value, bit 4, so the test is true only when that bit is set.
        return (bitField_ & 0x10) == 16;
    }

    public void setSendTime(Date sendTime)
    {
        if(sendTime != null)
        {
            bitField_ |= 0x10;
        }
        else
        {
            // 0xffffffef has every bit except bit 4, e.g. mask 0x13 becomes 0x03, keeping the
            // first four flags.
            bitField_ &= 0xffffffef;
        }
        this.sendTime = sendTime;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        // Without this mask first, the reader could not tell which of the five optional values
        // follow.
        out.writeInt(bitField_);
        if(hasResult())
        {
            out.writeBoolean(result);
        }
        if(hasClientMsgId())
        {
            writeString(out, clientMsgId);
        }
        if(hasCode())
        {
            writeString(out, code);
        }
        if(hasMsg())
        {
            writeString(out, msg);
        }
        if(hasSendTime())
        {
            writeDate(out, sendTime);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        bitField_ = in.readInt();
        if(hasResult())
        {
            result = in.readBoolean();
        }
        if(hasClientMsgId())
        {
            clientMsgId = readString(in);
        }
        if(hasCode())
        {
            code = readString(in);
        }
        if(hasMsg())
        {
            msg = readString(in);
        }
        if(hasSendTime())
        {
            sendTime = readDate(in);
        }
    }
}
