/*
 * One address-book entry: phone number, its hash, display name, an index letter and a matched
 * flag. LocalContactMap creates these and orders them by startLetter.
 */
package com.welvibex.zq.dto;

public class LocalContact extends Dto {
	/**
	 * phone number
	 */
	private String phoneNumber;
	/**
	 * phone number's hash
	 */
	private String phoneNumberHash;
	/**
	 * name
	 */
	private String userName;
	/**
	 * user start letter
	 */
	private char startLetter;

	/**
	 * LocalContactMap.addContact never sets this, so new entries start as false.
	 */
	private boolean matched;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Hash is stored as given; this class computes no hash from phoneNumber.
	 */
	public String getPhoneNumberHash() {
		return phoneNumberHash;
	}

	public void setPhoneNumberHash(String phoneNumberHash) {
		this.phoneNumberHash = phoneNumberHash;
	}

	public char getStartLetter() {
		return startLetter;
	}

	public void setStartLetter(char startLetter) {
		this.startLetter = startLetter;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isMatched() {
		return matched;
	}

	public void setMatched(boolean matched) {
		this.matched = matched;
	}

}
