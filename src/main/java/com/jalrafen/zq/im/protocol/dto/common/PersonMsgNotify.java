/*
 * Carries a notice that a message can be pulled: notifyKey, the sending user and a tag byte, with
 * presence bits 1, 2 and 4 in the inherited bitField_. Setters set a bit for a non-null string or
 * a non-zero tag and clear it otherwise. writeExternal writes the int mask followed by only the
 * flagged fields in bit order, and readExternal reads them back in that same order, so the two
 * must change together.
 */
package com.jalrafen.zq.im.protocol.dto.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 收到消息通知
 */
public class PersonMsgNotify extends AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    /**
     * Shares the value 0x00 with MsgContent, so this id alone does not distinguish the two
     * classes.
     */
    public static final int PROTOCOL_ID = 0x00;

    @Override
	@JSONField(deserialize = false, serialize = false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

       /**
        * 拉取关键字段
        */
        private String notifyKey;
        /**
        * 发送的用户
        */
        private String fromUserId;
        /**
        * 消息标签
        */
        private byte tagType;

        /**
        * 拉取关键字段
        *
        * @return notifyKey
        */
	public String getNotifyKey() {
	    return notifyKey;
	}
        /**
        * 拉取关键字段
        *
        * @return boolean 是否有值
        */
	public boolean hasNotifyKey(){
	    return (1 & bitField_) == 1;
	}
        /**
        * 拉取关键字段
        *
        * @param notifyKey
        */
	public void setNotifyKey(String notifyKey){
		if(notifyKey != null)
		  bitField_ |= 1;
		else
		  bitField_ &= ~1;
	    this.notifyKey = notifyKey;
	}
        /**
        * 发送的用户
        *
        * @return fromUserId
        */
	public String getFromUserId() {
	    return fromUserId;
	}
        /**
        * 发送的用户
        *
        * @return boolean 是否有值
        */
	public boolean hasFromUserId(){
	    return (2 & bitField_) == 2;
	}
        /**
        * 发送的用户
        *
        * @param fromUserId
        */
	public void setFromUserId(String fromUserId){
		if(fromUserId != null)
		  bitField_ |= 2;
		else
		  bitField_ &= ~2;
	    this.fromUserId = fromUserId;
	}
        /**
        * 消息标签
        *
        * @return tagType
        */
	public byte getTagType() {
	    return tagType;
	}
        /**
        * 消息标签
        *
        * @return boolean 是否有值
        */
	public boolean hasTagType(){
	    return (4 & bitField_) == 4;
	}
        /**
        * 消息标签
        *
        * @param tagType
        */
	public void setTagType(byte tagType){
		// A tag of zero clears bit 4 and is then neither written nor read.
		if(tagType!=0)
		  bitField_ |= 4;
		else
		  bitField_ &= ~4;
	    this.tagType = tagType;
	}

    /**
     * Example: notifyKey "k", fromUserId null and tagType 2 give mask 1|4 = 5, written as int 5,
     * the string form of "k", then byte 2.
     */
    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
            output.writeInt(bitField_);
            if(hasNotifyKey()) {
	            writeString(output, notifyKey);
	}
            if(hasFromUserId()) {
	            writeString(output, fromUserId);
	}
            if(hasTagType()) {
	            output.writeByte(tagType);
	}
            }

    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
            // The mask from the stream replaces any bits set by setters; fields it leaves clear
            // keep their current values.
            bitField_ = input.readInt();
            if(hasNotifyKey()) {
	            notifyKey = readString(input);
	}
            if(hasFromUserId()) {
	            fromUserId = readString(input);
	}
            if(hasTagType()) {
	            tagType = input.readByte();
	}
      }
}
