package com.welvibex.zq.dto;

import java.util.List;

/**
 * canCreate defaults to false; myKoukai and recommandation stay null until set.
 */
public class MyKoukaiInfo extends Dto {
	private DataStructure1 myKoukai;
	private boolean canCreate;
	private List<DataStructure1> recommandation;

	public DataStructure1 getMyKoukai() {
		return myKoukai;
	}

	public void setMyKoukai(DataStructure1 myKoukai) {
		this.myKoukai = myKoukai;
	}

	public boolean isCanCreate() {
		return canCreate;
	}

	public void setCanCreate(boolean canCreate) {
		this.canCreate = canCreate;
	}

	public List<DataStructure1> getRecommandation() {
		return recommandation;
	}

	public void setRecommandation(List<DataStructure1> recommandation) {
		this.recommandation = recommandation;
	}
}
