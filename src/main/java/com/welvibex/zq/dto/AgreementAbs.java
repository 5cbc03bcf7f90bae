/*
 * Serializable Dto holding an agreement's text, URL and id as strings. Its getters and setters
 * pass values through unchanged, and it prints as JSON through Dto's toString.
 */
package com.welvibex.zq.dto;

public class AgreementAbs extends Dto{

	private static final long serialVersionUID = 1419487681374615163L;
	String agreement;
	String agreementUrl;
	String agreementId;

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}

	public String getAgreementUrl() {
		return agreementUrl;
	}

	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}

	public String getAgreementId() {
		return agreementId;
	}

	public void setAgreementId(String agreementId) {
		this.agreementId = agreementId;
	}
	
}
