/*
 * Login request with protocol id 0x01001003, carrying a user id, a login ticket and a signature as
 * optional strings. Each string owns a bit of the inherited bitField_ (1, 2, 4), which its setter
 * sets when the value is non-null and clears on null. writeExternal writes the int mask and then
 * the present strings in that bit order. readExternal reads the mask and only the strings it
 * flags, in the same order.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 登录请求
 */
public class LoginReq extends AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    public static final int PROTOCOL_ID = 0x01001003;

    @Override
	@JSONField(deserialize = false, serialize = false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

       /**
        * 用户ID
        */
        private String customId;
        /**
        * 登陆票据
        */
        private String ticket;
        /**
        * 签名
        */
        private String sign;

        /**
        * 用户ID
        *
        * @return customId
        */
	public String getCustomId() {
	    return customId;
	}
        /**
        * 用户ID
        *
        * @return boolean 是否有值
        */
	public boolean hasCustomId(){
	    return (1 & bitField_) == 1;
	}
        /**
        * 用户ID
        *
        * @param customId
        */
	public void setCustomId(String customId){
		// Passing null clears bit 1, so the user id is then left out of the stream entirely.
		if(customId != null)
		  bitField_ |= 1;
		else
		  bitField_ &= ~1;
	    this.customId = customId;
	}
        /**
        * 登陆票据
        *
        * @return ticket
        */
	public String getTicket() {
	    return ticket;
	}
        /**
        * 登陆票据
        *
        * @return boolean 是否有值
        */
	public boolean hasTicket(){
	    return (2 & bitField_) == 2;
	}
        /**
        * 登陆票据
        *
        * @param ticket
        */
	public void setTicket(String ticket){
		if(ticket != null)
		  bitField_ |= 2;
		else
		  bitField_ &= ~2;
	    this.ticket = ticket;
	}
        /**
        * 签名
        *
        * @return sign
        */
	public String getSign() {
	    return sign;
	}
        /**
        * 签名
        *
        * @return boolean 是否有值
        */
	public boolean hasSign(){
	    return (4 & bitField_) == 4;
	}
        /**
        * 签名
        *
        * @param sign
        */
	public void setSign(String sign){
		if(sign != null)
		  bitField_ |= 4;
		else
		  bitField_ &= ~4;
	    this.sign = sign;
	}

    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
            // Example: ticket and sign set but no customId give mask 2|4 = 6, written as int 6,
            // the ticket string, then the sign string.
            output.writeInt(bitField_);
            if(hasCustomId()) {
	            writeString(output, customId);
	}
            if(hasTicket()) {
	            writeString(output, ticket);
	}
            if(hasSign()) {
	            writeString(output, sign);
	}
            }

    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
            // Read first, this mask decides which of the three strings follow; strings it does not
            // flag keep their current values.
            bitField_ = input.readInt();
            if(hasCustomId()) {
	            customId = readString(input);
	}
            if(hasTicket()) {
	            ticket = readString(input);
	}
            if(hasSign()) {
	            sign = readString(input);
	}
      }
}
