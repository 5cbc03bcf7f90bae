/*
 * Exercises each kind of value the base class can externalize: an int, a string, a date, a float
 * and a byte array, flagged by bits 0 to 4 of the inherited bitField_. Each setter sets its bit
 * for a non-zero number or non-null reference and clears it otherwise. writeExternal sends the
 * mask and the flagged values in field order, and readExternal reads them back in the same order.
 * Numbers use the stream's own writeInt and writeFloat, while strings, dates and bytes go through
 * the inherited helpers.
 */
package com.jalrafen.zq.im.protocol.dto.resp;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class TestResp extends AbstractMessageBean implements MessageBean{

    private static final long serialVersionUID = 1L;

    /**
     * Written in hex; as an int it is negative because its top bit is set.
     */
    public static final int PROTOCOL_ID = 0x90000001;

    @Override
    @JSONField(deserialize=false, serialize=false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

    private int textInt;

    public int getTextInt()
    {
        return textInt;
    }

    public boolean hasTextInt()
    {
        return (bitField_ & 1) == 1;
    }

    public void setTextInt(int textInt)
    {
        // A value of 0 clears bit 0 and is not sent, so the reader keeps textInt at 0.
        if(textInt != 0)
        {
            bitField_ |= 1;
        }
        else
        {
            bitField_ &= 0xfffffffe;
        }
        this.textInt = textInt;
    }


    private String textString;

    public String getTextString()
    {
        return textString;
    }

    public boolean hasTextString()
    {
        return (bitField_ & 2) == 2;
    }

    public void setTextString(String textString)
    {
        if(textString != null)
        {
            bitField_ |= 0x2;
        }
        else
        {
            bitField_ &= 0xfffffffd;
        }
        this.textString = textString;
    }


    private Date textDate;

    public Date getTextDate()
    {
        return textDate;
    }

    public boolean hasTextDate()
    {
        return (bitField_ & 4) == 4;
    }

    public void setTextDate(Date textDate)
    {
        if(textDate != null)
        {
            bitField_ |= 0x4;
        }
        else
        {
            bitField_ &= 0xfffffffb;
        }
        this.textDate = textDate;
    }


    private float textFloat;

    public float getTextFloat()
    {
        return textFloat;
    }

    public boolean hasTextFloat()
    {
        return (bitField_ & 8) == 8;
    }

    public void setTextFloat(float textFloat)
    {
        // Since -0.0F == 0.0F, a negative zero also clears bit 3 and reads back as the default
        // 0.0; NaN is not equal to zero, so it sets the bit and is sent.
        if(textFloat != 0.0F)
        {
            bitField_ |= 0x8;
        }
        else
        {
            bitField_ &= 0xfffffff7;
        }
        this.textFloat = textFloat;
    }


    private byte[] fileByte;

    public byte[] getFileByte()
    {
        return fileByte;
    }

    public boolean hasFileByte()
    {
        return (bitField_ & 0x10) == 16;
    }

    public void setFileByte(byte[] fileByte)
    {
        // An empty array is non-null, so it still sets bit 4 and is written.
        if(fileByte != null)
        {
            bitField_ |= 0x10;
        }
        else
        {
            bitField_ &= 0xffffffef;
        }
        this.fileByte = fileByte;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        out.writeInt(bitField_);
        if(hasTextInt())
        {
            out.writeInt(textInt);
        }
        if(hasTextString())
        {
            writeString(out, textString);
        }
        if(hasTextDate())
        {
            writeDate(out, textDate);
        }
        if(hasTextFloat())
        {
            out.writeFloat(textFloat);
        }
        if(hasFileByte())
        {
            writeBytes(out, fileByte);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        bitField_ = in.readInt();
        if(hasTextInt())
        {
            textInt = in.readInt();
        }
        if(hasTextString())
        {
            textString = readString(in);
        }
        if(hasTextDate())
        {
            textDate = readDate(in);
        }
        if(hasTextFloat())
        {
            textFloat = in.readFloat();
        }
        if(hasFileByte())
        {
            // Last of the five reads, matching writeExternal, which writes fileByte after
            // textFloat.
            fileByte = readBytes(in);
        }
    }
}
