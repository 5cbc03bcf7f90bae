/*
 * Request with protocol id 0x01001006 to pull person messages by a numeric notifyKey, a friend's
 * user id and a tag byte. Presence bits 1, 2 and 4 of the inherited bitField_ mark which fields
 * are set. The key and the tag count as unset when zero, and the friend id counts as unset when
 * null. writeExternal writes the int mask and then the flagged fields in bit order, with the key
 * as an 8-byte long. readExternal reads them back in the same order.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 拉取个人消息请求
 */
public class GetPersonMsgsReq extends AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    public static final int PROTOCOL_ID = 0x01001006;

    @Override
	@JSONField(deserialize = false, serialize = false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

       /**
        * 拉取关键字，为0时视为未设置
        */
        private long notifyKey;
        /**
        * 朋友的用户ID
        */
        private String frindUserId;
        /**
        * 标签类型
        */
        private byte tagType;

        /**
        * 拉取关键字，为0时视为未设置
        *
        * @return notifyKey
        */
	public long getNotifyKey() {
	    return notifyKey;
	}
        /**
        * 拉取关键字，为0时视为未设置
        *
        * @return boolean 是否有值
        */
	public boolean hasNotifyKey(){
	    return (1 & bitField_) == 1;
	}
        /**
        * 拉取关键字，为0时视为未设置
        *
        * @param notifyKey
        */
	public void setNotifyKey(long notifyKey){
		// Zero is the unset value: setNotifyKey(0) clears bit 1, so a key of 0 is never sent and
		// the receiver cannot tell it from a key that was left out.
		if(notifyKey!=0)
		  bitField_ |= 1;
		else
		  bitField_ &= ~1;
	    this.notifyKey = notifyKey;
	}
        /**
        * 朋友的用户ID
        *
        * @return frindUserId
        */
	public String getFrindUserId() {
	    return frindUserId;
	}
        /**
        * 朋友的用户ID
        *
        * @return boolean 是否有值
        */
	public boolean hasFrindUserId(){
	    return (2 & bitField_) == 2;
	}
        /**
        * 朋友的用户ID
        *
        * @param frindUserId
        */
	public void setFrindUserId(String frindUserId){
		if(frindUserId != null)
		  bitField_ |= 2;
		else
		  bitField_ &= ~2;
	    this.frindUserId = frindUserId;
	}
        /**
        * 标签类型
        *
        * @return tagType
        */
	public byte getTagType() {
	    return tagType;
	}
        /**
        * 标签类型
        *
        * @return boolean 是否有值
        */
	public boolean hasTagType(){
	    return (4 & bitField_) == 4;
	}
        /**
        * 标签类型
        *
        * @param tagType
        */
	public void setTagType(byte tagType){
		if(tagType!=0)
		  bitField_ |= 4;
		else
		  bitField_ &= ~4;
	    this.tagType = tagType;
	}

    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
            // Example: key 42 and tag 1 with no friend id give mask 1|4 = 5, so the output is int
            // 5, long 42 in 8 bytes, then byte 1.
            output.writeInt(bitField_);
            if(hasNotifyKey()) {
	            output.writeLong(notifyKey);
	}
            if(hasFrindUserId()) {
	            writeString(output, frindUserId);
	}
            if(hasTagType()) {
	            output.writeByte(tagType);
	}
            }

    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
            // The mask from the stream replaces the current one first; fields it leaves clear are
            // not assigned and keep their values.
            bitField_ = input.readInt();
            if(hasNotifyKey()) {
	            notifyKey = input.readLong();
	}
            if(hasFrindUserId()) {
	            frindUserId = readString(input);
	}
            if(hasTagType()) {
	            tagType = input.readByte();
	}
      }
}
