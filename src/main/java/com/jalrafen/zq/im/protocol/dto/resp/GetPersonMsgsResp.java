/*
 * Holds a batch of MsgContent items and a one-byte count, msgLeftSize, and moves them over an
 * Externalizable stream. The setters flag each value in bitField_: bit 0 for the list and bit 1
 * for the count. writeExternal writes the mask and then only the flagged values. readExternal
 * reads them back in the same order and builds the list items through MsgContentMapper.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

/**
 * 获取离线消息
 */
public class GetPersonMsgsResp extends AbstractMessageBean implements MessageBean {

    public final static int PROTOCOL_ID = -16781318;

    private final static long serialVersionUID = 1L;

    private List<MsgContent> msgContent;

    private byte msgLeftSize;

    @JSONField(serialize=false, deserialize=false)
    @Override
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

    public List<MsgContent> getMsgContent()
    {
        return msgContent;
    }

    public boolean hasMsgContent()
    {
        return (bitField_ & 1) == 1;
    }

    public void setMsgContent(List<MsgContent> msgContent)
    {
        // An empty list is non-null, so it still sets bit 0 and is written; only null leaves the
        // list out.
        if(msgContent != null)
        {
            bitField_ |= 0x1;
        }
        else
        {
            bitField_ &= 0xfffffffe;
        }
        this.msgContent = msgContent;
    }

    public byte getMsgLeftSize()
    {
        return msgLeftSize;
    }

    public boolean hasMsgLeftSize()
    {
        return (bitField_ & 2) == 2;
    }

    public void setMsgLeftSize(byte msgLeftSize)
    {
        // A count of 0 clears bit 1 and is not sent; because the count is a byte, it ranges from
        // -128 to 127.
        if(msgLeftSize != 0)
        {
            bitField_ |= 0x2;
        }
        else
        {
            bitField_ &= 0xfffffffd;
        }
        this.msgLeftSize = msgLeftSize;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        out.writeInt(bitField_);
        if(hasMsgContent())
        {
            writeList(out, msgContent);
        }
        if(hasMsgLeftSize())
        {
            out.writeByte(msgLeftSize);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        bitField_ = in.readInt();
        if(hasMsgContent())
        {
            // Each list element is rebuilt by MsgContentMapper, which creates a MsgContent and
            // lets it read its own fields.
            msgContent = readList(in, new MsgContentMapper(this));
        }
        if(hasMsgLeftSize())
        {
            msgLeftSize = in.readByte();
        }
    }
}
