/*
 * Groups the user's own Guild, whether creating one is allowed, and a list of recommended Guilds.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class MyKoukaiInfo extends Dto {
	/**
	 * Null until set, so check it before use; canCreate defaults to false.
	 */
	private Guild myKoukai;
	private boolean canCreate;
	private List<Guild> recommandation;

	public Guild getMyKoukai() {
		return myKoukai;
	}

	public void setMyKoukai(Guild myKoukai) {
		this.myKoukai = myKoukai;
	}

	public boolean isCanCreate() {
		return canCreate;
	}

	public void setCanCreate(boolean canCreate) {
		this.canCreate = canCreate;
	}

	public List<Guild> getRecommandation() {
		return recommandation;
	}

	public void setRecommandation(List<Guild> recommandation) {
		this.recommandation = recommandation;
	}
}
