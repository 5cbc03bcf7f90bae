/*
 * Dto holding three separate GroupAbs lists: asAdministrator, asMember and recommendation. Setters
 * store and getters return the same list reference with no copy, so callers share it.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class Groups extends Dto {

	private List<GroupAbs> asAdministrator;
	private List<GroupAbs> asMember;
	private List<GroupAbs> recommendation;
	public List<GroupAbs> getAsAdministrator() {
		return asAdministrator;
	}
	public void setAsAdministrator(List<GroupAbs> asAdministrator) {
		this.asAdministrator = asAdministrator;
	}
	public List<GroupAbs> getAsMember() {
		return asMember;
	}
	public void setAsMember(List<GroupAbs> asMember) {
		this.asMember = asMember;
	}
	public List<GroupAbs> getRecommendation() {
		return recommendation;
	}
	public void setRecommendation(List<GroupAbs> recommendation) {
		this.recommendation = recommendation;
	}
}
