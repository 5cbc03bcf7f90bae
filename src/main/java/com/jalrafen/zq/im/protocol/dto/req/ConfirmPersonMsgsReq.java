/*
 * Request with protocol id 0x01001007 that confirms pulled person messages: a list of confirmed
 * keys, a client key, the friend's user id and a tag byte. Each of these has a bit in the
 * inherited bitField_ (1, 2, 4, 8). Its setter sets the bit for a non-null value or a non-zero tag
 * and clears it otherwise. writeExternal sends the mask and then the flagged fields in bit order,
 * with the key list going through the inherited writeList. readExternal mirrors that order and
 * rebuilds the list item by item through a ListItemMapper.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

/**
 * 确认拉取个人消息请求
 */
public class ConfirmPersonMsgsReq extends AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    public static final int PROTOCOL_ID = 0x01001007;

    @Override
	@JSONField(deserialize = false, serialize = false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

       /**
        * 确认的拉取关键字
        */
        private List<String> confirmKeies;
        /**
        * 客户端确认关键字
        */
        private String confirmClientKey;
        /**
        * 朋友的用户ID
        */
        private String fromUserId;
        /**
        * 标签类型
        */
        private byte tagType;

        /**
        * 确认的拉取关键字
        *
        * @return confirmKeies
        */
	public List<String> getConfirmKeies() {
	    return confirmKeies;
	}
        /**
        * 确认的拉取关键字
        *
        * @return boolean 是否有值
        */
	public boolean hasConfirmKeies(){
	    return (1 & bitField_) == 1;
	}
        /**
        * 确认的拉取关键字
        *
        * @param confirmKeies
        */
	public void setConfirmKeies(List<String> confirmKeies){
		// Only nullness drives the bit, so an empty list still sets bit 1 and is written. The list
		// reference is stored as given, so any changes the caller makes to it before writeExternal
		// show up in the output.
		if(confirmKeies != null)
		  bitField_ |= 1;
		else
		  bitField_ &= ~1;
	    this.confirmKeies = confirmKeies;
	}


        /**
        * 客户端确认关键字
        *
        * @return confirmClientKey
        */
	public String getConfirmClientKey() {
	    return confirmClientKey;
	}
        /**
        * 客户端确认关键字
        *
        * @return boolean 是否有值
        */
	public boolean hasConfirmClientKey(){
	    return (2 & bitField_) == 2;
	}
        /**
        * 客户端确认关键字
        *
        * @param confirmClientKey
        */
	public void setConfirmClientKey(String confirmClientKey){
		if(confirmClientKey != null)
		  bitField_ |= 2;
		else
		  bitField_ &= ~2;
	    this.confirmClientKey = confirmClientKey;
	}
        /**
        * 朋友的用户ID
        *
        * @return fromUserId
        */
	public String getFromUserId() {
	    return fromUserId;
	}
        /**
        * 朋友的用户ID
        *
        * @return boolean 是否有值
        */
	public boolean hasFromUserId(){
	    return (4 & bitField_) == 4;
	}
        /**
        * 朋友的用户ID
        *
        * @param fromUserId
        */
	public void setFromUserId(String fromUserId){
		if(fromUserId != null)
		  bitField_ |= 4;
		else
		  bitField_ &= ~4;
	    this.fromUserId = fromUserId;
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
	    return (8 & bitField_) == 8;
	}
        /**
        * 标签类型
        *
        * @param tagType
        */
	public void setTagType(byte tagType){
		if(tagType!=0)
		  bitField_ |= 8;
		else
		  bitField_ &= ~8;
	    this.tagType = tagType;
	}

    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
            output.writeInt(bitField_);
            if(hasConfirmKeies()) {
			// writeList runs only when bit 1 is set; a null list contributes no bytes at all.
			writeList(output, confirmKeies);
	}
            if(hasConfirmClientKey()) {
	            writeString(output, confirmClientKey);
	}
            if(hasFromUserId()) {
	            writeString(output, fromUserId);
	}
            // A zero tag clears bit 8, so only a non-zero tag adds its single byte after the
            // strings.
            if(hasTagType()) {
	            output.writeByte(tagType);
	}
            }

    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
            // The mask is read first and overrides earlier setter calls; the reads below must keep
            // the list, client key, user id, tag order used by writeExternal.
            bitField_ = input.readInt();
            if(hasConfirmKeies()) {
	    // readList calls the mapper once per list item. Each item is read by readBaseObj with the
	    // type name "String" and then cast, so if readBaseObj returns anything other than a String
	    // or null, the cast throws ClassCastException.
	    confirmKeies = readList(input,
            new ListItemMapper<String>() {
                @Override
                public String map(ObjectInput input) throws IOException, ClassNotFoundException {
                    return (String) readBaseObj(input, "String");
                }
            });
	}
            if(hasConfirmClientKey()) {
	            confirmClientKey = readString(input);
	}
            if(hasFromUserId()) {
	            fromUserId = readString(input);
	}
            if(hasTagType()) {
	            tagType = input.readByte();
	}
      }
}
