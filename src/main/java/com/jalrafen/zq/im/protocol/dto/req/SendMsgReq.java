/*
 * Carries a send-message request with nine optional fields and encodes them as a presence bit mask
 * followed by only the present values. Each setter keeps one bit of the inherited bitField_ in
 * step with its field, and the has methods test that bit. writeExternal and readExternal walk the
 * fields in the same fixed order, so the mask written first tells the reader which values follow.
 * getProtocolId returns the constant that identifies this request type.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 发送消息请求
 */
public class SendMsgReq extends AbstractMessageBean implements MessageBean {
	/**
	 * 协议编号
	 */
	public static final int PROTOCOL_ID = 0x1001008;

	private static final long serialVersionUID = 1L;

	/**
	 * Excluded from fastjson in both directions, so the protocol number is neither emitted as a
	 * JSON property nor expected in JSON input.
	 */
	@JSONField(serialize = false, deserialize = false)
	public int getProtocolId() {
		return PROTOCOL_ID;
	}

	/**
	 * 业务类型
	 */
	private byte type;
	
	public byte getType() {
		return type;
	}
	
	/**
	 * Bit 0 of bitField_ marks type as present. Each later field owns the next bit up, from
	 * fromName on bit 1 through textContent on bit 8, and these positions are the layout the
	 * reader relies on.
	 */
	public boolean hasType() {
		return (bitField_ & (1 << 0)) == (1 << 0);
	}
	
	/**
	 * A zero byte counts as absent: setType((byte) 0) clears bit 0, so the value is not written
	 * and a reader keeps its own value instead of receiving 0.
	 */
	public void setType(byte type) {
		if (type != 0) {
			this.bitField_ |= (1 << 0);
		}else {
			this.bitField_ &= ~(1 << 0);
		}
		this.type = type;
	}
	/**
	 * 发送人昵称
	 */
	private String fromName;
	
	public String getFromName() {
		return fromName;
	}
	
	public boolean hasFromName() {
		return (bitField_ & (1 << 1)) == (1 << 1);
	}
	
	/**
	 * For string fields only null clears the bit; an empty string still marks the field present
	 * and is written.
	 */
	public void setFromName(String fromName) {
		if (fromName != null) {
			this.bitField_ |= (1 << 1);
		}else {
			this.bitField_ &= ~(1 << 1);
		}
		this.fromName = fromName;
	}
	/**
	 * 发送人头像
	 */
	private String headerImgUrl;
	
	public String getHeaderImgUrl() {
		return headerImgUrl;
	}
	
	public boolean hasHeaderImgUrl() {
		return (bitField_ & (1 << 2)) == (1 << 2);
	}
	
	public void setHeaderImgUrl(String headerImgUrl) {
		if (headerImgUrl != null) {
			this.bitField_ |= (1 << 2);
		}else {
			this.bitField_ &= ~(1 << 2);
		}
		this.headerImgUrl = headerImgUrl;
	}
	/**
	 * 接收人id
	 */
	private String targetId;
	
	public String getTargetId() {
		return targetId;
	}
	
	public boolean hasTargetId() {
		return (bitField_ & (1 << 3)) == (1 << 3);
	}
	
	public void setTargetId(String targetId) {
		if (targetId != null) {
			this.bitField_ |= (1 << 3);
		}else {
			this.bitField_ &= ~(1 << 3);
		}
		this.targetId = targetId;
	}
	/**
	 * 客户端消息编号
	 */
	private String clientMsgId;
	
	public String getClientMsgId() {
		return clientMsgId;
	}
	
	public boolean hasClientMsgId() {
		return (bitField_ & (1 << 4)) == (1 << 4);
	}
	
	public void setClientMsgId(String clientMsgId) {
		if (clientMsgId != null) {
			this.bitField_ |= (1 << 4);
		}else {
			this.bitField_ &= ~(1 << 4);
		}
		this.clientMsgId = clientMsgId;
	}
	/**
	 * 消息类型
	 */
	private byte msgType;
	
	public byte getMsgType() {
		return msgType;
	}
	
	public boolean hasMsgType() {
		return (bitField_ & (1 << 5)) == (1 << 5);
	}
	
	/**
	 * Same rule as type, applied to bit 5: zero clears the bit, and any non-zero byte, including a
	 * negative one, sets it.
	 */
	public void setMsgType(byte msgType) {
		if (msgType != 0) {
			this.bitField_ |= (1 << 5);
		}else {
			this.bitField_ &= ~(1 << 5);
		}
		this.msgType = msgType;
	}
	/**
	 * 资源地址
	 */
	private String resourceUrl;
	
	public String getResourceUrl() {
		return resourceUrl;
	}
	
	public boolean hasResourceUrl() {
		return (bitField_ & (1 << 6)) == (1 << 6);
	}
	
	public void setResourceUrl(String resourceUrl) {
		if (resourceUrl != null) {
			this.bitField_ |= (1 << 6);
		}else {
			this.bitField_ &= ~(1 << 6);
		}
		this.resourceUrl = resourceUrl;
	}
	/**
	 * 缩略图地址
	 */
	private String thumbImgUrl;
	
	public String getThumbImgUrl() {
		return thumbImgUrl;
	}
	
	public boolean hasThumbImgUrl() {
		return (bitField_ & (1 << 7)) == (1 << 7);
	}
	
	public void setThumbImgUrl(String thumbImgUrl) {
		if (thumbImgUrl != null) {
			this.bitField_ |= (1 << 7);
		}else {
			this.bitField_ &= ~(1 << 7);
		}
		this.thumbImgUrl = thumbImgUrl;
	}
	/**
	 * 文本内容
	 */
	private String textContent;
	
	public String getTextContent() {
		return textContent;
	}
	
	public boolean hasTextContent() {
		return (bitField_ & (1 << 8)) == (1 << 8);
	}
	
	public void setTextContent(String textContent) {
		if (textContent != null) {
			this.bitField_ |= (1 << 8);
		}else {
			this.bitField_ &= ~(1 << 8);
		}
		this.textContent = textContent;
	}

	/**
	 * Writes the mask first, then each present field in bit order; bytes go out raw and strings
	 * through the inherited writeString. Example: with only fromName and targetId set, bitField_
	 * is 0b1010 = 10, so the stream holds int 10, then fromName, then targetId.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(bitField_);
		if (hasType()) {
			out.writeByte(type);
		}
		if (hasFromName()) {
			writeString(out, fromName);
		}
		if (hasHeaderImgUrl()) {
			writeString(out, headerImgUrl);
		}
		if (hasTargetId()) {
			writeString(out, targetId);
		}
		if (hasClientMsgId()) {
			writeString(out, clientMsgId);
		}
		if (hasMsgType()) {
			out.writeByte(msgType);
		}
		if (hasResourceUrl()) {
			writeString(out, resourceUrl);
		}
		if (hasThumbImgUrl()) {
			writeString(out, thumbImgUrl);
		}
		if (hasTextContent()) {
			writeString(out, textContent);
		}
		
		
	}

	/**
	 * Mirrors writeExternal. The mask must be read before any has check, and fields must be read
	 * in the same order they were written, or every later value is misaligned. A field whose bit
	 * is clear keeps whatever value the object already held.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		bitField_ = in.readInt();
		if (hasType()) {
			type = in.readByte();
		}
		if (hasFromName()) {
			fromName = readString(in);
		}
		if (hasHeaderImgUrl()) {
			headerImgUrl = readString(in);
		}
		if (hasTargetId()) {
			targetId = readString(in);
		}
		if (hasClientMsgId()) {
			clientMsgId = readString(in);
		}
		if (hasMsgType()) {
			msgType = in.readByte();
		}
		if (hasResourceUrl()) {
			resourceUrl = readString(in);
		}
		if (hasThumbImgUrl()) {
			thumbImgUrl = readString(in);
		}
		if (hasTextContent()) {
			textContent = readString(in);
		}
		
		
	}
}
