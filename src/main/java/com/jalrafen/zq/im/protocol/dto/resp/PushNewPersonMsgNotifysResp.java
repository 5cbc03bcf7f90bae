/*
 * Pushes a list of PersonMsgNotify entries over an Externalizable stream. setPersonMsgNotifys sets
 * bit 0 of the inherited bitField_ when the list is non-null. writeExternal sends the mask and
 * then the list if it is flagged. readExternal reads the mask and rebuilds the list through
 * PersonMsgNotifyMapper.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

/**
 * 推送新消息的notify
 */
public class PushNewPersonMsgNotifysResp extends AbstractMessageBean implements MessageBean{

    public final static int PROTOCOL_ID = -16781317;

    private final static long serialVersionUID = 1L;

    private List<PersonMsgNotify> personMsgNotifys;

    @JSONField(serialize=false, deserialize=false)
    @Override
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

    public List<PersonMsgNotify> getPersonMsgNotifys()
    {
        return personMsgNotifys;
    }

    public boolean hasPersonMsgNotifys()
    {
        return (bitField_ & 1) == 1;
    }

    public void setPersonMsgNotifys(List<PersonMsgNotify> personMsgNotifys)
    {
        // Only null clears the flag; an empty list still sets bit 0 and is written.
        if(personMsgNotifys != null)
        {
            bitField_ |= 0x1;
        }
        else
        {
            bitField_ &= 0xfffffffe;
        }
        this.personMsgNotifys = personMsgNotifys;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        out.writeInt(bitField_);
        if(hasPersonMsgNotifys())
        {
            writeList(out, personMsgNotifys);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        bitField_ = in.readInt();
        if(hasPersonMsgNotifys())
        {
            // With bit 0 clear nothing more is read, and the list keeps its current value, which
            // is null on a fresh instance.
            personMsgNotifys = readList(in, new PersonMsgNotifyMapper(this));
        }
    }
}
