/*
 * Maps a message category to an int type code and answers static questions about those codes.
 */
package com.welvibex.zq.dto;

public class Message extends Dto {

	private static final long serialVersionUID = -3855084775921222701L;

	public static enum MessageType {
		common, secretaryNotify, dynamicNotify
	}

	private int type;

	/**
	 * Codes do not follow enum order: common is 0, dynamicNotify is 1 and secretaryNotify is 2.
	 */
	public Message(MessageType t) {
		switch (t) {
		case common:
			type = 0;
			break;
		case secretaryNotify:
			type = 2;
			break;
		case dynamicNotify:
			type = 1;
			break;
		}
	}

	public Message(Dto dto) {
	}

	public static int getMessageTypeCount() {
		return 3;
	}

	/**
	 * Only code 0, which is common, returns true.
	 */
	public static boolean isTypeShowRemove(int type) {
		return type == 0 ? true : false;
	}
}
