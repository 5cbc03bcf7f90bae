/*
 * Describes a launch-screen image by URL, an integer version and a wait time; it extends nothing.
 */
package com.welvibex.zq.dto;

public class LaunchImg {

	/**
	 * 图片连接
	 */
	private String imgUrl;
	/**
	 * 版本信息
	 */
	private int version;
	/**
	 * 启动等待时间
	 */
	private int waitTime;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Wait time is a plain int with no unit or range check, and it defaults to 0.
	 */
	public int getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
