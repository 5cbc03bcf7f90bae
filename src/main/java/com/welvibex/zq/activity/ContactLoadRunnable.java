package com.welvibex.zq.activity;

import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * Reads phone contacts sorted by sort_key into the activity's contact map.
 */
final class ContactLoadRunnable implements Runnable {
	final InviteContactActivity activity;

	ContactLoadRunnable(InviteContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "sort_key", ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID }, null, null, "sort_key");

		try {
			// Holding the map's lock while filling it keeps other threads from reading a partly
			// loaded map.
			synchronized (activity.contacts) {
				if (cursor.moveToFirst()) {
					do {
						// Column indexes follow the projection: 0 is name, 1 is sort_key, 2 is
						// number.
						String mobile = cursor.getString(2);
						String name = cursor.getString(0);
						String rawSortKey = cursor.getString(1);
						String sortKey = rawSortKey == null || rawSortKey.isEmpty() ? "#" : rawSortKey.substring(0, 1).toUpperCase();
						// Only A to Z become index letters. For example, "1abc" gives '1', which
						// is filed under '#'.
						activity.contacts.addContact(mobile, name, sortKey.matches("[A-Z]") ? sortKey.charAt(0) : '#');
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			cursor.close();
		}
		// Runs after the cursor is closed, even when reading threw.
		InviteContactActivity.matchJoinedUsers(activity);
	}
}
