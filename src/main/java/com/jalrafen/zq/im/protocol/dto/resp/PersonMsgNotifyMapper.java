/*
 * Turns each item of the list read by PushNewPersonMsgNotifysResp into a PersonMsgNotify, creating
 * a fresh instance per call and letting it read its own fields, so the stream must be positioned
 * at that item.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;

import java.io.IOException;
import java.io.ObjectInput;

class PersonMsgNotifyMapper implements AbstractMessageBean.ListItemMapper<PersonMsgNotify>
{
    final PushNewPersonMsgNotifysResp response;

    PersonMsgNotifyMapper(PushNewPersonMsgNotifysResp response)
    {
        this.response = response;
    }

    public PersonMsgNotify map(ObjectInput in)
            throws IOException, ClassNotFoundException
    {
        PersonMsgNotify notify = new PersonMsgNotify();
        notify.readExternal(in);
        return notify;
    }
}
