/*
 * Dto carrying a single tips string, printed as JSON through Dto.
 */
package com.welvibex.zq.dto;

public class CheckCode extends Dto{

	private static final long serialVersionUID = -5548346444377805264L;
	String tips;

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
	

}
