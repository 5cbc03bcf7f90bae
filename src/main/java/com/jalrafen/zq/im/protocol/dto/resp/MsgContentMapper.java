/*
 * Turns the next item of a list read by GetPersonMsgsResp into a MsgContent: each call to map
 * makes a new instance and has it read its own fields from the stream.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;

import java.io.IOException;
import java.io.ObjectInput;

class MsgContentMapper implements AbstractMessageBean.ListItemMapper<MsgContent>
{
    final GetPersonMsgsResp response;

    MsgContentMapper(GetPersonMsgsResp response)
    {
        this.response = response;
    }

    public MsgContent map(ObjectInput in)
            throws IOException, ClassNotFoundException
    {
        MsgContent content = new MsgContent();
        content.readExternal(in);
        return content;
    }
}
