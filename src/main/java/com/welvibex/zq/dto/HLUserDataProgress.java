/*
 * Holds four independent flags recording which sections of a user's profile have been filled in:
 * personal, school, relation and other. @Keep tells the Android build tools to keep the class and
 * its members when shrinking code.
 */
package com.welvibex.zq.dto;

import android.support.annotation.Keep;

@Keep
public class HLUserDataProgress extends Dto {

	/**
	 * 是否已经填写了个人信息
     */
	private boolean hasPersonalData;
	/**
	 * 是否已经填写了学校信息
     */
	private boolean hasSchoolData;
	/**
	 * 是否已经填写了关系信息
     */
	private boolean hasRelationData;
	/**
	 * 是否已经填写了其他信息
     */
	private boolean hasOtherData;

	/**
	 * Leaves every flag at its default false, so no section is reported as filled in.
	 */
	public HLUserDataProgress() {
	}

	/**
	 * Takes four positional booleans in the order personal, school, relation, other, so swapping
	 * arguments silently swaps sections.
	 */
	public HLUserDataProgress(boolean hasPersonalData, boolean hasSchoolData, boolean hasRelationData, boolean hasOtherData) {
		this.hasPersonalData = hasPersonalData;
		this.hasSchoolData = hasSchoolData;
		this.hasRelationData = hasRelationData;
		this.hasOtherData = hasOtherData;
	}

	public boolean isHasPersonalData() {
		return hasPersonalData;
	}

	public void setHasPersonalData(boolean hasPersonalData) {
		this.hasPersonalData = hasPersonalData;
	}

	public boolean isHasSchoolData() {
		return hasSchoolData;
	}

	public void setHasSchoolData(boolean hasSchoolData) {
		this.hasSchoolData = hasSchoolData;
	}

	public boolean isHasRelationData() {
		return hasRelationData;
	}

	public void setHasRelationData(boolean hasRelationData) {
		this.hasRelationData = hasRelationData;
	}

	public boolean isHasOtherData() {
		return hasOtherData;
	}

	public void setHasOtherData(boolean hasOtherData) {
		this.hasOtherData = hasOtherData;
	}
}
