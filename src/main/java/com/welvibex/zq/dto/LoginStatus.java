/*
 * Holds login state: cookie text, a secret key, the user id and a logged-in flag, all set and read
 * through plain accessors.
 */
package com.welvibex.zq.dto;

public class LoginStatus extends Dto {
	private static final long serialVersionUID = 1391138257233263090L;
	/**
	 * Package-private fields, readable from this package without getters.
	 */
	String cookies;
	String secretKey;
	String userId;
	/**
	 * Defaults to false, so a fresh instance reads as logged out.
	 */
	boolean hasLogin;

	public String getCookies() {
		return cookies;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isHasLogin() {
		return hasLogin;
	}

	public void setCookies(String cookies) {
		this.cookies = cookies;
	}

	public void setHasLogin(boolean hasLogin) {
		this.hasLogin = hasLogin;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
