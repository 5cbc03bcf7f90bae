/*
 * Collects contacts keyed by a normalized phone number and drops duplicates. addContact stages
 * entries in tmpContacts, commit moves them into localContacts and sorts by startLetter, and size
 * and getLocalContact see only committed entries.
 */
package com.welvibex.zq.dto;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class LocalContactMap {
	private ArrayList<LocalContact> localContacts;
	private ArrayList<LocalContact> tmpContacts;
	private HashMap<String, LocalContact> contactMap;

	private Comparator<LocalContact> contactComparator;

	public LocalContactMap() {
		localContacts = new ArrayList<LocalContact>();
		tmpContacts = new ArrayList<LocalContact>();
		contactMap = new HashMap<String, LocalContact>();
		// Subtracting two chars cannot overflow an int. Collections.sort is stable, so contacts
		// with the same letter keep their commit order.
		contactComparator = new Comparator<LocalContact>() {
			@Override
			public int compare(LocalContact lhs, LocalContact rhs) {
				return lhs.getStartLetter() - rhs.getStartLetter();
			}
		};
	}

	public void addContact(String phoneNumber, String userName, char startLetter) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return;
		}

		// strip dashes and whitespace so the map is keyed by the bare number
		phoneNumber = phoneNumber.replace('-', ' ').replaceAll("\\s", "");

		// The duplicate check uses the normalized form: "138-0013-8000" and "138 0013 8000" both
		// become "13800138000", and only the first one is kept.
		if (contactMap.containsKey(phoneNumber)) {
			return;
		}

		LocalContact contact = new LocalContact();
		contact.setPhoneNumber(phoneNumber);
		contact.setUserName(userName);
		contact.setStartLetter(startLetter);

		tmpContacts.add(contact);
		contactMap.put(phoneNumber, contact);
	}

	/**
	 * Looks up the exact key, so the caller must pass a number already stripped of dashes and
	 * spaces.
	 */
	public LocalContact getContact(String number) {
		return contactMap.get(number);
	}

	public LocalContact getLocalContact(int position) {
		return localContacts.get(position);
	}

	public int size() {
		return localContacts.size();
	}

	public void sort() {
		Collections.sort(localContacts, contactComparator);
	}

	/**
	 * Appends staged contacts and re-sorts the whole list, so positions from earlier calls can
	 * shift.
	 */
	public void commit() {
		localContacts.addAll(tmpContacts);
		tmpContacts.clear();
		sort();
	}

	/**
	 * Clears all three collections, so numbers added earlier can be added again.
	 */
	public void clear() {
		contactMap.clear();
		localContacts.clear();
		tmpContacts.clear();
	}
}
