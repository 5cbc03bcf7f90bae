/*
 * Bundles one likes ranking: the ranked entries, the current user's own entry, and that user's
 * rank as text.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class LikedRankPersonDTO {
	private List<LikedRankPerson> dataList;
	/**
	 * Kept apart from dataList, so the user's entry is available whether or not the list contains
	 * it.
	 */
	private LikedRankPerson me;
	private String meRanking;

	public List<LikedRankPerson> getDataList() {
		return dataList;
	}

	public void setDataList(List<LikedRankPerson> dataList) {
		this.dataList = dataList;
	}

	public LikedRankPerson getMe() {
		return me;
	}

	public void setMe(LikedRankPerson me) {
		this.me = me;
	}

	public String getMeRanking() {
		return meRanking;
	}

	public void setMeRanking(String meRanking) {
		this.meRanking = meRanking;
	}
}
