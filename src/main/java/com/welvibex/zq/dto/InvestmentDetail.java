/*
 * Extends Investment with detail-only fields: invest time, receive time, a nested service
 * agreement and a receivable breakdown, with times and amounts held as strings.
 */
package com.welvibex.zq.dto;

public class InvestmentDetail extends Investment {

	private static final long serialVersionUID = 4326885331136999655L;

	/**
	 * 出借时间
	 */
	private String investTime;

	/**
	 * 服务协议
	 */
	private AgreementAbs agreement;

	/**
	 * 回款时间
	 */
	private String receiveTime;
	/**
	 * 待收明细
	 */
	private String receivable;

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	/**
	 * Returns the nested AgreementAbs, which stays null until a setter or deserializer fills it.
	 */
	public AgreementAbs getAgreement() {
		return agreement;
	}

	public void setAgreement(AgreementAbs agreement) {
		this.agreement = agreement;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	/**
	 * Receivable breakdown is a single string; this class does not parse or split it.
	 */
	public String getReceivable() {
		return receivable;
	}

	public void setReceivable(String receivable) {
		this.receivable = receivable;
	}
}
