/*
 * Carries a one-to-one chat message request with six optional fields, using a presence mask.
 * Setters maintain bits 0 to 5 of the inherited bitField_, and the has methods test them.
 * writeExternal and readExternal emit or consume the mask followed by the present fields in bit
 * order. getProtocolId returns this request's constant and is hidden from fastjson.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 发送单聊消息
 */
public class SendToOneMsgReq extends AbstractMessageBean implements MessageBean {
	/**
	 * 协议编号
	 */
	public static final int PROTOCOL_ID = 0x1001004;

	private static final long serialVersionUID = 1L;

	@JSONField(serialize = false, deserialize = false)
	public int getProtocolId() {
		return PROTOCOL_ID;
	}

	/**
	 * 接收人id
	 */
	private String toUserId;
	
	public String getToUserId() {
		return toUserId;
	}
	
	/**
	 * Bit positions are local to this class. toUserId is bit 0 and clientMsgId is bit 1, while
	 * SendMsgReq puts clientMsgId on bit 4, so neither class's readExternal can decode the other's
	 * bytes.
	 */
	public boolean hasToUserId() {
		return (bitField_ & (1 << 0)) == (1 << 0);
	}
	
	public void setToUserId(String toUserId) {
		if (toUserId != null) {
			this.bitField_ |= (1 << 0);
		}else {
			this.bitField_ &= ~(1 << 0);
		}
		this.toUserId = toUserId;
	}
	/**
	 * 客户端消息id
	 */
	private String clientMsgId;
	
	public String getClientMsgId() {
		return clientMsgId;
	}
	
	public boolean hasClientMsgId() {
		return (bitField_ & (1 << 1)) == (1 << 1);
	}
	
	public void setClientMsgId(String clientMsgId) {
		if (clientMsgId != null) {
			this.bitField_ |= (1 << 1);
		}else {
			this.bitField_ &= ~(1 << 1);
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
		return (bitField_ & (1 << 2)) == (1 << 2);
	}
	
	/**
	 * A zero msgType clears bit 2 and is therefore never sent; any non-zero byte, including a
	 * negative one, marks it present.
	 */
	public void setMsgType(byte msgType) {
		if (msgType != 0) {
			this.bitField_ |= (1 << 2);
		}else {
			this.bitField_ &= ~(1 << 2);
		}
		this.msgType = msgType;
	}
	/**
	 * 资源地址
	 */
	private String reourceUrl;
	
	public String getReourceUrl() {
		return reourceUrl;
	}
	
	public boolean hasReourceUrl() {
		return (bitField_ & (1 << 3)) == (1 << 3);
	}
	
	/**
	 * Only null clears bit 3; an empty string is still counted as present and written.
	 */
	public void setReourceUrl(String reourceUrl) {
		if (reourceUrl != null) {
			this.bitField_ |= (1 << 3);
		}else {
			this.bitField_ &= ~(1 << 3);
		}
		this.reourceUrl = reourceUrl;
	}
	/**
	 * 缩略图地址
	 */
	private String thumbImgUrl;
	
	public String getThumbImgUrl() {
		return thumbImgUrl;
	}
	
	public boolean hasThumbImgUrl() {
		return (bitField_ & (1 << 4)) == (1 << 4);
	}
	
	public void setThumbImgUrl(String thumbImgUrl) {
		if (thumbImgUrl != null) {
			this.bitField_ |= (1 << 4);
		}else {
			this.bitField_ &= ~(1 << 4);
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
		return (bitField_ & (1 << 5)) == (1 << 5);
	}
	
	public void setTextContent(String textContent) {
		if (textContent != null) {
			this.bitField_ |= (1 << 5);
		}else {
			this.bitField_ &= ~(1 << 5);
		}
		this.textContent = textContent;
	}

	/**
	 * Example: setting toUserId, clientMsgId and msgType gives mask 0b111 = 7, and the stream is
	 * int 7, two strings, then one byte.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(bitField_);
		if (hasToUserId()) {
			writeString(out, toUserId);
		}
		if (hasClientMsgId()) {
			writeString(out, clientMsgId);
		}
		if (hasMsgType()) {
			out.writeByte(msgType);
		}
		if (hasReourceUrl()) {
			writeString(out, reourceUrl);
		}
		if (hasThumbImgUrl()) {
			writeString(out, thumbImgUrl);
		}
		if (hasTextContent()) {
			writeString(out, textContent);
		}
		
		
	}

	/**
	 * Reads must follow the exact bit order used by writeExternal. Fields whose bit is clear keep
	 * their current values rather than being reset.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		bitField_ = in.readInt();
		if (hasToUserId()) {
			toUserId = readString(in);
		}
		if (hasClientMsgId()) {
			clientMsgId = readString(in);
		}
		if (hasMsgType()) {
			msgType = in.readByte();
		}
		if (hasReourceUrl()) {
			reourceUrl = readString(in);
		}
		if (hasThumbImgUrl()) {
			thumbImgUrl = readString(in);
		}
		if (hasTextContent()) {
			textContent = readString(in);
		}
		
		
	}
}
