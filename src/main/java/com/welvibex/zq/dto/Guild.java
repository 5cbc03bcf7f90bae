/*
 * GroupAbs subclass adding yeji and ranking, both kept as strings and passed through unchanged.
 */
package com.welvibex.zq.dto;

public class Guild extends GroupAbs{

	private String yeji;
	private String ranking;

	public String getYeji() {
		return yeji;
	}

	public void setYeji(String yeji) {
		this.yeji = yeji;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}



}
