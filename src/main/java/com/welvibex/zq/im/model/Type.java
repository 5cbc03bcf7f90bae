/*
 * Groups the integer codes stored with messages and relations into four enums: send status,
 * business notification type, message content type and tag type. Each enum keeps its code in value
 * and maps a code back through a static valueOf(int) switch. Unknown codes never throw; they fall
 * back to SENDING for SendType and to DEFAULT for the others.
 */
package com.welvibex.zq.im.model;

/**
 * 各种类型
 */
public final class Type {

	/**
	 * 发送状态
	 */
	public enum SendType {
		SENDING(0), SUCCESS(1), FAILED(2);

		private int value = 0;

		private SendType(int value) {
			this.value = value;
		}

		public final int value() {
			return this.value;
		}

		/**
		 * Unknown codes map to SENDING; for example, valueOf(5) returns SENDING, the same as
		 * valueOf(0).
		 */
		public static SendType valueOf(int value) {
			switch (value) {
			case 0:
				return SENDING;
			case 1:
				return SUCCESS;
			case 2:
				return FAILED;
			default:
				return SENDING;
			}
		}
	}

	/**
	 * 业务类型
	 */
	public enum BusinessType {
		// 默认
		DEFAULT(0),
		// 喜欢
		LIKE(6),
		// 评论
		COMMENT(7),
		// 关注
		ATTENTION(8),
		// 关注请求
		NEEDATTENTION(9),
		// 定投通知
		REGULARINCOME(11),
		// 活期收益
		CURRENTINCOME(12),
		// 录放评论回复
		COMMENTREPLY(13),
		// 自媒体发布的动态
		RELEASEDYNAMIC(14),
		// 抢到红包提醒 编码
		GETREDENVELOP(15),
		// 兑换资产 - 佣金解锁 - 解锁到账
		GROUPNOTIFY(16),
		// 跳转新的页面（包含参数）
		REDIRECT(17),
		// 打开网页(需要原生打开，不需要带登录信息)
		OPENURL(18),
		// 群组审核提醒
		GROUPAPPROVALNOTIFY(19),
		// 群组被管理员踢出
		GROUPEXIT(20),
		// 群组被邀请
		GROUPINVITATION(21),
		// 金豆明细
		JJBCURRENCYDETAIL(22),
		// 月月计划赎回
		INVESTEDCOUPON(23),
		// 公会加入通知
		GUILDSAPPROVALNOTIFY(24),
		// 公会推出通知
		GUILDSEXIT(25),
		// 加入公会
		DUILDSINVITE(26),

		//还款分配
		BONUS_ALLOCATION(27),
		//债权转让
		LOAN_DETAIL(28);


		private int value = 0;

		private BusinessType(int value) {
			this.value = value;
		}

		/**
		 * This overloads the enum's built-in valueOf(String). Codes 0 and 10, and any code outside
		 * 6..28, give DEFAULT; for example, valueOf(10) returns DEFAULT because no constant has
		 * 10.
		 */
		public static BusinessType valueOf(int value) {
			switch (value) {
			case 6:
				return LIKE;
			case 7:
				return COMMENT;
			case 8:
				return ATTENTION;
			case 9:
				return NEEDATTENTION;
			case 11:
				return REGULARINCOME;
			case 12:
				return CURRENTINCOME;
			case 13:
				return COMMENTREPLY;
			case 14:
				return RELEASEDYNAMIC;
			case 15:
				return GETREDENVELOP;
			case 16:
				return GROUPNOTIFY;
			case 17:
				return REDIRECT;
			case 18:
				return OPENURL;
			case 19:
				return GROUPAPPROVALNOTIFY;
			case 20:
				return GROUPEXIT;
			case 21:
				return GROUPINVITATION;
			case 22:
				return JJBCURRENCYDETAIL;
			case 23:
				return INVESTEDCOUPON;
				// 24公会通知
			case 24:
			    return GUILDSAPPROVALNOTIFY;
			 // 25公会退出提示
			case 25:
			    return GUILDSEXIT;
			 // 26公会邀请提醒
			case 26:
			    return DUILDSINVITE;
			case 27:
				return BONUS_ALLOCATION;
			case 28:
				return LOAN_DETAIL;
			default:
				return DEFAULT;
			}
		}

		public final int value() {
			return this.value;
		}

	}

	/**
	 * 消息类型
	 */
	public enum MsgType {
		DEFAULT(-1), TEXT(1), IMAGE(2), VOICE(3), ENVELOPES(4), SHARE(5), BONUS(6);

		private int value = 0;

		private MsgType(int value) {
			this.value = value;
		}

		/**
		 * A code mapped back to DEFAULT reports -1 from value(), not the input code; for example,
		 * valueOf(9).value() returns -1.
		 */
		public static MsgType valueOf(int value) {
			switch (value) {
			case 1:
				return TEXT;
			case 2:
				return IMAGE;
			case 3:
				return VOICE;
			case 4:
				return ENVELOPES;
			case 5:
				return SHARE;
			case 6:
				return BONUS;
			default:
				return DEFAULT;
			}
		}

		public final int value() {
			return this.value;
		}
	}

	/**
	 * TagType 消息所属标签类型
	 */
	public enum TagType {
		/**
		 * The history query reads codes 1 and 4 as relation types and 2 and 3 as the message tags
		 * whose newest relation it adds.
		 */
		DEFAULT(-1), NORMAL(1), DYNAMIC(2), SECRETARY(3), GROUP(4);

		private int value = 0;

		private TagType(int value) {
			this.value = value;
		}

		public final int value() {
			return this.value;
		}

		/**
		 * As with MsgType, any code outside 1..4 gives DEFAULT, whose value is -1.
		 */
		public static TagType valueOf(int value) {
			switch (value) {
			case 1:
				return NORMAL;
			case 2:
				return DYNAMIC;
			case 3:
				return SECRETARY;
			case 4:
				return GROUP;
			default:
				return DEFAULT;
			}
		}
	}
}
