/*
 * Holds three lists of image strings, for course, certificate and income proof, with equality that
 * ignores list order. Each list starts empty, but a setter can replace it with null.
 */
package com.welvibex.zq.dto;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OtherData extends Dto implements Cloneable {

	/**
	 * 课程截图
	 */
	private List<String> courseImgs = new ArrayList<>();

	/**
	 * 证书截图
	 */
	private List<String> certificateImgs = new ArrayList<>();

	/**
	 * 收入证明
	 */
	private List<String> incomeImgs = new ArrayList<>();

	public List<String> getCourseImgs() {
		return courseImgs;
	}

	public void setCourseImgs(List<String> courseImgs) {
		this.courseImgs = courseImgs;
	}

	public List<String> getCertificateImgs() {
		return certificateImgs;
	}

	public void setCertificateImgs(List<String> certificateImgs) {
		this.certificateImgs = certificateImgs;
	}

	public List<String> getIncomeImgs() {
		return incomeImgs;
	}

	public void setIncomeImgs(List<String> incomeImgs) {
		this.incomeImgs = incomeImgs;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if (!(obj instanceof OtherData)) {
			return false;
		}
		OtherData other = (OtherData) obj;
		// Sorts each non-null list of both objects in place before comparing, so both objects'
		// stored order changes. A null list equals only another null list, never an empty one.
		if(courseImgs != null) {
			Collections.sort(courseImgs);
		}
		if(certificateImgs != null) {
			Collections.sort(certificateImgs);
		}
		if(incomeImgs != null) {
			Collections.sort(incomeImgs);
		}
		if(other.courseImgs != null) {
			Collections.sort(other.courseImgs);
		}
		if(other.certificateImgs != null) {
			Collections.sort(other.certificateImgs);
		}
		if(other.incomeImgs != null) {
			Collections.sort(other.incomeImgs);
		}
		return (this.getCourseImgs() == null ? other.getCourseImgs() == null : this.getCourseImgs().equals(other.getCourseImgs())) &&
				(this.getCertificateImgs() == null ? other.getCertificateImgs() == null : this.getCertificateImgs().equals(other.getCertificateImgs())) &&
				(this.getIncomeImgs() == null ? other.getIncomeImgs() == null : this.getIncomeImgs().equals(other.getIncomeImgs()));
	}

	@Override
	public int hashCode() {
		int hash = unorderedHash(this.getCourseImgs());
		hash = (hash*31) + unorderedHash(this.getCertificateImgs());
		return (hash*31) + unorderedHash(this.getIncomeImgs());
	}

	/**
	 * Starts at 1 and adds element hashes, so a null list gives 0 and an empty list gives 1,
	 * matching equals. For ["a","b"] and ["b","a"] both sums are 1+97+98=196.
	 */
	private static int unorderedHash(List<String> list) {
		if (list == null) {
			return 0;
		}
		int h = 1;
		for (String s : list) {
			h += (s == null ? 0 : s.hashCode());
		}
		return h;
	}

	/**
	 * Builds the copy by parsing this object's toString() text with Gson, so the copy gets new
	 * list objects.
	 */
	@Override
	public OtherData clone() {
		return new Gson().fromJson(this.toString(), OtherData.class);
	}
}
