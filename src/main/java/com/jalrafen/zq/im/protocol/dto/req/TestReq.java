/*
 * Carries several value kinds through the presence mask encoding: an int, a string, a Date, a
 * float and a byte array, on bits 0 to 4 of the inherited bitField_. Setters set or clear each
 * bit. writeExternal writes the mask, then each present value using the primitive writes or the
 * inherited string, date and byte helpers. readExternal reverses this in the same order.
 */
package com.jalrafen.zq.im.protocol.dto.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalrafen.tt.common.dto.AbstractMessageBean;
import com.jalrafen.tt.common.dto.MessageBean;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * 测试用请求
 */
public class TestReq extends AbstractMessageBean implements MessageBean {
	/**
	 * 协议编号
	 */
	public static final int PROTOCOL_ID = 0x6FFFFFFF;

	private static final long serialVersionUID = 1L;

	@JSONField(serialize = false, deserialize = false)
	public int getProtocolId() {
		return PROTOCOL_ID;
	}

	/**
	 * 测试整型
	 */
	private int textInt;
	
	public int getTextInt() {
		return textInt;
	}
	
	public boolean hasTextInt() {
		return (bitField_ & (1 << 0)) == (1 << 0);
	}
	
	/**
	 * Zero clears bit 0, so setTextInt(0) leaves the int off the wire and the receiver keeps
	 * whatever textInt it already had.
	 */
	public void setTextInt(int textInt) {
		if (textInt != 0) {
			this.bitField_ |= (1 << 0);
		}else {
			this.bitField_ &= ~(1 << 0);
		}
		this.textInt = textInt;
	}
	/**
	 * 测试字符串
	 */
	private String textString;
	
	public String getTextString() {
		return textString;
	}
	
	public boolean hasTextString() {
		return (bitField_ & (1 << 1)) == (1 << 1);
	}
	
	public void setTextString(String textString) {
		if (textString != null) {
			this.bitField_ |= (1 << 1);
		}else {
			this.bitField_ &= ~(1 << 1);
		}
		this.textString = textString;
	}
	/**
	 * 测试时间
	 */
	private Date textDate;
	
	public Date getTextDate() {
		return textDate;
	}
	
	public boolean hasTextDate() {
		return (bitField_ & (1 << 2)) == (1 << 2);
	}
	
	/**
	 * Only null clears bit 2. The Date reference is stored as given and is encoded through the
	 * inherited writeDate.
	 */
	public void setTextDate(Date textDate) {
		if (textDate != null) {
			this.bitField_ |= (1 << 2);
		}else {
			this.bitField_ &= ~(1 << 2);
		}
		this.textDate = textDate;
	}
	/**
	 * 测试浮点
	 */
	private float textFloat;
	
	public float getTextFloat() {
		return textFloat;
	}
	
	public boolean hasTextFloat() {
		return (bitField_ & (1 << 3)) == (1 << 3);
	}
	
	/**
	 * Compared against zero as a float: 0.0f and -0.0f both clear bit 3, while NaN compares
	 * unequal to zero and sets it.
	 */
	public void setTextFloat(float textFloat) {
		if (textFloat != 0) {
			this.bitField_ |= (1 << 3);
		}else {
			this.bitField_ &= ~(1 << 3);
		}
		this.textFloat = textFloat;
	}
	/**
	 * 测试二进制数据
	 */
	private byte[] fileByte;
	
	public byte[] getFileByte() {
		return fileByte;
	}
	
	public boolean hasFileByte() {
		return (bitField_ & (1 << 4)) == (1 << 4);
	}
	
	/**
	 * Only null clears bit 4; an empty array still marks the field present. The array reference is
	 * stored as given.
	 */
	public void setFileByte(byte[] fileByte) {
		if (fileByte != null) {
			this.bitField_ |= (1 << 4);
		}else {
			this.bitField_ &= ~(1 << 4);
		}
		this.fileByte = fileByte;
	}

	/**
	 * Example: setTextInt(5) and setTextFloat(1.5f) give mask 0b1001 = 9, so the stream holds int
	 * 9, int 5, then float 1.5.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(bitField_);
		if (hasTextInt()) {
			out.writeInt(textInt);
		}
		if (hasTextString()) {
			writeString(out, textString);
		}
		if (hasTextDate()) {
			writeDate(out, textDate);
		}
		if (hasTextFloat()) {
			out.writeFloat(textFloat);
		}
		if (hasFileByte()) {
			writeBytes(out, fileByte);
		}
		
		
	}

	/**
	 * Each present value is read with the counterpart of its write call. Reading a float where an
	 * int was written, or reading out of order, would misread every later field.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		bitField_ = in.readInt();
		if (hasTextInt()) {
			textInt = in.readInt();
		}
		if (hasTextString()) {
			textString = readString(in);
		}
		if (hasTextDate()) {
			textDate = readDate(in);
		}
		if (hasTextFloat()) {
			textFloat = in.readFloat();
		}
		if (hasFileByte()) {
			fileByte = readBytes(in);
		}
		
		
	}
}
