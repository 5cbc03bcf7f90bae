/*
 * Holds one chat message's content (sender group or user, display name, avatar, three type bytes,
 * extra params, resource and thumbnail URLs, text, notify key and send time) and writes it to or
 * reads it from a Java object stream. Each field owns one bit in the inherited bitField_ mask,
 * from 1 for fromGroupId up to 4096 for sendTime. Setters set the bit when a reference is non-null
 * or a byte is non-zero, and clear it otherwise. writeExternal puts the mask first and then only
 * the flagged fields in ascending bit order. readExternal reads the mask and then the same fields
 * in that same order, so the bit numbers and both methods must always change together.
 */
package com.jalrafen.zq.im.protocol.dto.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * 消息内容
 */
public class MsgContent extends AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    /**
     * Returned by getProtocolId; PersonMsgNotify in this package uses the same value 0x00, so this
     * id alone does not tell the two classes apart.
     */
    public static final int PROTOCOL_ID = 0x00;

    /**
     * fastjson skips this getter both when producing and when parsing JSON, so the protocol id
     * never appears as a JSON property.
     */
    @Override
	@JSONField(deserialize = false, serialize = false)
    public int getProtocolId() {
        return PROTOCOL_ID;
    }

       /**
        * 来自的群组
        */
        private String fromGroupId;
        /**
        * 来自的用户
        */
        private String fromUserId;
        /**
        * 群昵称，或用户签名
        */
        private String fromName;
        /**
        * 头像图片URL
        */
        private String headerImgUrl;
                /**
        * 消息标签
        */
        private byte tagType;
        /**
        * 消息类型
        */
        private byte msgType;
        /**
        * 业务类型
        */
        private byte businessType;
        /**
        * 扩展参数
        */
        private String params;
        /**
        * 资源URL地址,如果是图片、视频、语音等等
        */
        private String reourceUrl;
        /**
        * 纯文本
        */
        private String textContent;
        /**
        * 业务扩展标识
        */
        private String notifyKey;
        /**
        * 发送时间
        */
        private Date sendTime;

        /**
        * 来自的群组
        *
        * @return fromGroupId
        */
	public String getFromGroupId() {
	    return fromGroupId;
	}
        /**
        * 来自的群组
        *
        * @return boolean 是否有值
        */
	public boolean hasFromGroupId(){
	    // Bit 1 is set only by setFromGroupId with a non-null value or by a mask read in
	    // readExternal.
	    return (1 & bitField_) == 1;
	}
        /**
        * 来自的群组
        *
        * @param fromGroupId
        */
	public void setFromGroupId(String fromGroupId){
		// The mask bit follows nullness: passing null clears bit 1, so writeExternal then omits
		// the field even if it held a value before.
		if(fromGroupId != null)
		  bitField_ |= 1;
		else
		  bitField_ &= ~1;
	    this.fromGroupId = fromGroupId;
	}
        /**
        * 来自的用户
        *
        * @return fromUserId
        */
	public String getFromUserId() {
	    return fromUserId;
	}
        /**
        * 来自的用户
        *
        * @return boolean 是否有值
        */
	public boolean hasFromUserId(){
	    return (2 & bitField_) == 2;
	}
        /**
        * 来自的用户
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
        * 群昵称，或用户签名
        *
        * @return fromName
        */
	public String getFromName() {
	    return fromName;
	}
        /**
        * 群昵称，或用户签名
        *
        * @return boolean 是否有值
        */
	public boolean hasFromName(){
	    return (4 & bitField_) == 4;
	}
        /**
        * 群昵称，或用户签名
        *
        * @param fromName
        */
	public void setFromName(String fromName){
		if(fromName != null)
		  bitField_ |= 4;
		else
		  bitField_ &= ~4;
	    this.fromName = fromName;
	}
        /**
        * 头像图片URL
        *
        * @return headerImgUrl
        */
	public String getHeaderImgUrl() {
	    return headerImgUrl;
	}
        /**
        * 头像图片URL
        *
        * @return boolean 是否有值
        */
	public boolean hasHeaderImgUrl(){
	    return (8 & bitField_) == 8;
	}
        /**
        * 头像图片URL
        *
        * @param headerImgUrl
        */
	public void setHeaderImgUrl(String headerImgUrl){
		if(headerImgUrl != null)
		  bitField_ |= 8;
		else
		  bitField_ &= ~8;
	    this.headerImgUrl = headerImgUrl;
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
	    return (16 & bitField_) == 16;
	}
        /**
        * 消息标签
        *
        * @param tagType
        */
	public void setTagType(byte tagType){
		// A byte has no null, so zero counts as absent: setTagType((byte) 0) clears bit 16 and the
		// zero is never written. After a read without this bit, the field keeps its prior value,
		// which is 0 on a new instance.
		if(tagType!=0)
		  bitField_ |= 16;
		else
		  bitField_ &= ~16;
	    this.tagType = tagType;
	}
        /**
        * 消息类型
        *
        * @return msgType
        */
	public byte getMsgType() {
	    return msgType;
	}
        /**
        * 消息类型
        *
        * @return boolean 是否有值
        */
	public boolean hasMsgType(){
	    return (32 & bitField_) == 32;
	}
        /**
        * 消息类型
        *
        * @param msgType
        */
	public void setMsgType(byte msgType){
		if(msgType!=0)
		  bitField_ |= 32;
		else
		  bitField_ &= ~32;
	    this.msgType = msgType;
	}
        /**
        * 业务类型
        *
        * @return businessType
        */
	public byte getBusinessType() {
	    return businessType;
	}
        /**
        * 业务类型
        *
        * @return boolean 是否有值
        */
	public boolean hasBusinessType(){
	    return (64 & bitField_) == 64;
	}
        /**
        * 业务类型
        *
        * @param businessType
        */
	public void setBusinessType(byte businessType){
		// Same zero-means-absent rule as tagType, here on bit 64; a business type of 0 cannot be
		// sent.
		if(businessType!=0)
		  bitField_ |= 64;
		else
		  bitField_ &= ~64;
	    this.businessType = businessType;
	}
        /**
        * 扩展参数
        *
        * @return params
        */
	public String getParams() {
	    return params;
	}
        /**
        * 扩展参数
        *
        * @return boolean 是否有值
        */
	public boolean hasParams(){
	    return (128 & bitField_) == 128;
	}
        /**
        * 扩展参数
        *
        * @param params
        */
	public void setParams(String params){
		if(params != null)
		  bitField_ |= 128;
		else
		  bitField_ &= ~128;
	    this.params = params;
	}
        /**
        * 资源URL地址,如果是图片、视频、语音等等
        *
        * @return reourceUrl
        */
	public String getReourceUrl() {
	    return reourceUrl;
	}
        /**
        * 资源URL地址,如果是图片、视频、语音等等
        *
        * @return boolean 是否有值
        */
	public boolean hasReourceUrl(){
	    return (256 & bitField_) == 256;
	}
        /**
        * 资源URL地址,如果是图片、视频、语音等等
        *
        * @param reourceUrl
        */
	public void setReourceUrl(String reourceUrl){
		if(reourceUrl != null)
		  bitField_ |= 256;
		else
		  bitField_ &= ~256;
	    this.reourceUrl = reourceUrl;
	}
        /**
        * 缩略图URL地址
        *
        * @return thumbImgUrl
        */
	public String getThumbImgUrl() {
	    return thumbImgUrl;
	}
        /**
        * 缩略图URL地址
        *
        * @return boolean 是否有值
        */
	public boolean hasThumbImgUrl(){
	    // Bit 512 places the thumbnail between reourceUrl (256) and textContent (1024) in the mask
	    // and in the stream order.
	    return (512 & bitField_) == 512;
	}
        /**
        * 缩略图URL地址
        *
        * @param thumbImgUrl
        */
	public void setThumbImgUrl(String thumbImgUrl){
		if(thumbImgUrl != null)
		  bitField_ |= 512;
		else
		  bitField_ &= ~512;
	    this.thumbImgUrl = thumbImgUrl;
	}
       /**
        * Declared below its accessors; Java allows this, and only the bit value 512 and its place
        * in writeExternal and readExternal decide where it travels in the stream.
        */
       private String thumbImgUrl;

        /**
        * 纯文本
        *
        * @return textContent
        */
	public String getTextContent() {
	    return textContent;
	}
        /**
        * 纯文本
        *
        * @return boolean 是否有值
        */
	public boolean hasTextContent(){
	    return (1024 & bitField_) == 1024;
	}
        /**
        * 纯文本
        *
        * @param textContent
        */
	public void setTextContent(String textContent){
		if(textContent != null)
		  bitField_ |= 1024;
		else
		  bitField_ &= ~1024;
	    this.textContent = textContent;
	}
        /**
        * 业务扩展标识
        *
        * @return notifyKey
        */
	public String getNotifyKey() {
	    return notifyKey;
	}
        /**
        * 业务扩展标识
        *
        * @return boolean 是否有值
        */
	public boolean hasNotifyKey(){
	    return (2048 & bitField_) == 2048;
	}
        /**
        * 业务扩展标识
        *
        * @param notifyKey
        */
	public void setNotifyKey(String notifyKey){
		if(notifyKey != null)
		  bitField_ |= 2048;
		else
		  bitField_ &= ~2048;
	    this.notifyKey = notifyKey;
	}
        /**
        * 发送时间
        *
        * @return sendTime
        */
	public Date getSendTime() {
	    return sendTime;
	}
        /**
        * 发送时间
        *
        * @return boolean 是否有值
        */
	public boolean hasSendTime(){
	    return (4096 & bitField_) == 4096;
	}
        /**
        * 发送时间
        *
        * @param sendTime
        */
	public void setSendTime(Date sendTime){
		// A null date clears bit 4096; a present date goes through the inherited writeDate rather
		// than writeString.
		if(sendTime != null)
		  bitField_ |= 4096;
		else
		  bitField_ &= ~4096;
	    this.sendTime = sendTime;
	}

    /**
     * Writes the mask as a 4-byte int, then each flagged field in ascending bit order. Strings go
     * through the inherited writeString, the type bytes go out as single raw bytes, and sendTime
     * goes through writeDate. Example: with only fromUserId set and msgType 3, the mask is 2|32 =
     * 34, so the output is int 34, the writeString form of fromUserId, then byte 3.
     */
    @Override
    public void writeExternal(final ObjectOutput output) throws IOException {
            output.writeInt(bitField_);
            if(hasFromGroupId()) {
	            writeString(output, fromGroupId);
	}
            if(hasFromUserId()) {
	            writeString(output, fromUserId);
	}
            if(hasFromName()) {
	            writeString(output, fromName);
	}
            if(hasHeaderImgUrl()) {
	            writeString(output, headerImgUrl);
	}
            // The three byte fields each take exactly one byte with writeByte, and only when
            // non-zero.
            if(hasTagType()) {
	            output.writeByte(tagType);
	}
            if(hasMsgType()) {
	            output.writeByte(msgType);
	}
            if(hasBusinessType()) {
	            output.writeByte(businessType);
	}
            if(hasParams()) {
	            writeString(output, params);
	}
            if(hasReourceUrl()) {
	            writeString(output, reourceUrl);
	}
             // The thumbnail is written between the resource URL and the text, matching bit 512;
             // moving this call without moving the matching read would shift every later field.
             if(hasThumbImgUrl()) {
	            writeString(output, thumbImgUrl);
	}
            if(hasTextContent()) {
	            writeString(output, textContent);
	}
            if(hasNotifyKey()) {
	            writeString(output, notifyKey);
	}
            if(hasSendTime()) {
	            writeDate(output, sendTime);
	}
            }

    /**
     * Replaces the mask with the one from the stream before any field is read, so bits set by
     * earlier setter calls on this object are lost. Fields whose bit is clear in the stream are
     * not assigned and keep what they held.
     */
    @Override
    public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
            // This must come first: every has* check below tests this freshly read mask, and the
            // field reads must follow the exact order writeExternal used.
            bitField_ = input.readInt();
            if(hasFromGroupId()) {
	            fromGroupId = readString(input);
	}
            if(hasFromUserId()) {
	            fromUserId = readString(input);
	}
            if(hasFromName()) {
	            fromName = readString(input);
	}
            if(hasHeaderImgUrl()) {
	            headerImgUrl = readString(input);
	}
            if(hasTagType()) {
	            tagType = input.readByte();
	}
            if(hasMsgType()) {
	            msgType = input.readByte();
	}
            if(hasBusinessType()) {
	            businessType = input.readByte();
	}
            if(hasParams()) {
	            params = readString(input);
	}
            if(hasReourceUrl()) {
	            reourceUrl = readString(input);
	}
             if(hasThumbImgUrl()) {
	            thumbImgUrl = readString(input);
	}
            if(hasTextContent()) {
	            textContent = readString(input);
	}
            if(hasNotifyKey()) {
	            notifyKey = readString(input);
	}
            if(hasSendTime()) {
	            sendTime = readDate(input);
	}
      }
}
