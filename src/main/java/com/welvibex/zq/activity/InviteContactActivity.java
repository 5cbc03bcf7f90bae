/*
 * Lists the phone's contacts with a label on each row that shows whether the contact already uses
 * the app. onCreate checks READ_CONTACTS, asks for it when missing, and loads contacts on a
 * background thread through loadContacts. matchJoinedUsers marks contacts whose numbers are in the
 * local joined_user table, commits the map and posts a list refresh to the UI thread.
 * checkContactsUsingApp sends the numbers that are still unmatched to the server. The contacts map
 * is shared by the worker code and the adapter, and matchJoinedUsers holds its lock while sorting
 * and marking.
 */
package com.welvibex.zq.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.contactsdb.ContactsDbHelper;
import com.welvibex.zq.dto.LocalContact;
import com.welvibex.zq.dto.LocalContactMap;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class InviteContactActivity extends BaseActivity {
	LocalContactMap contacts;
	ContactAdapter adapter;

	// Marks the local contacts whose phone numbers are stored as joined users, then refreshes the list on the UI thread.
	static void matchJoinedUsers(InviteContactActivity activity) {
		// Sorting runs under the map's lock, so other code locking the same map never sees it half
		// sorted.
		synchronized (activity.contacts) {
			activity.contacts.sort();
		}
		ContactsDbHelper helper = new ContactsDbHelper(activity);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Reads every row of joined_user but only its phone_number column.
		Cursor cursor = db.query("joined_user", new String[]{"phone_number"}, null, null, null, null, null);
		try {
			synchronized (activity.contacts) {
				// moveToFirst returns false on an empty table, so nothing is marked, but the
				// commit and refresh below still run.
				if (cursor.moveToFirst()) {
					do {
						String phoneNumber = cursor.getString(0);
						LocalContact contact = activity.contacts.getContact(phoneNumber);
						// Stored numbers with no matching local contact are skipped.
						if (contact != null) {
							contact.setMatched(true);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			// Errors while marking are printed and swallowed, so the cursor is still closed and
			// the list is still refreshed with whatever was marked.
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		db.close();
		helper.close();
		activity.contacts.commit();
		// runOnUiThread queues the refresh on the UI thread, whichever thread this runs on,
		// because adapter changes must happen there.
		activity.runOnUiThread(new ContactListRefreshRunnable(activity));
	}

	// Asks the server which of the not yet matched phone numbers already use the app.
	static void checkContactsUsingApp(InviteContactActivity activity) {
		// The request is built before it is known whether any numbers need checking, and it is
		// dropped if none do.
		ApiRequest request = ApiFactory.typedRequest(ApiEnum.seecontactsusingapp,
				new ContactPhoneListToken(activity).getType(), activity);
		List<String> phoneNumbers = new ArrayList<>();
		// Walks the map by index without taking its lock.
		for (int i = 0; i < activity.contacts.size(); i++) {
			LocalContact localContact = activity.contacts.getLocalContact(i);
			if (!localContact.isMatched()) {
				phoneNumbers.add(localContact.getPhoneNumber());
			}
		}
		// No request is sent when the map is empty or every contact is already marked.
		if (!phoneNumbers.isEmpty()) {
			request.put("phoneNumber", phoneNumbers);
			request.execute(new ContactMatchCallback(activity));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		switch (requestCode) {
			case 0: {
				// Code 0 is the one onCreate uses. If the user denies or cancels, grantResults is
				// empty or not granted and the list stays empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					loadContacts();
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the shared map when the screen is destroyed.
		contacts.clear();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_contact);
		findViewById(R.id.btn_back).setOnClickListener(this);
		// The adapter reads the contacts field on every call, so it uses whichever map this field
		// holds last.
		contacts = new LocalContactMap();
		ListView listView = (ListView)findViewById(R.id.list_view);
		adapter = new ContactAdapter();
		listView.setAdapter(adapter);
		contacts = new LocalContactMap();
		// When a rationale should be shown, it is shown before the permission is requested again.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			int flag = ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_CONTACTS);
			if (flag != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.READ_CONTACTS)) {
					Toast.makeText(this, "需要读取通讯录权限以显示联系人", Toast.LENGTH_LONG).show();
				}
				final int PermissionsRequestCode = 0;
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.READ_CONTACTS},
						PermissionsRequestCode);
			} else {
				loadContacts();
			}
		} else loadContacts();
	}

	/**
	 * Every call starts a new thread.
	 */
	private final void loadContacts() throws SecurityException {
		new Thread(new ContactLoadRunnable(this)).start();
	}

	final class ContactAdapter extends BaseAdapter {
		final InviteContactActivity activity = InviteContactActivity.this;
		private ContactAdapter() {
			super();
		}

		@Override
		public final Object getItem(int position) {
			return getContact(position);
		}

		@Override
		public final int getCount() {
			// The count is read live from the map, so a refresh after loading or matching shows
			// new rows.
			return contacts.size();
		}

		private LocalContact getContact(int position) {
			return contacts.getLocalContact(position);
		}

		@Override
		public final long getItemId(int position) {
			// Rows have no stable id, so the position is used.
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, and the recycled convertView is not
			// reused.
			convertView = View.inflate(InviteContactActivity.this, R.layout.item_local_contact, null);
			LocalContact contact = getContact(position);
			((TextView)convertView.findViewById(R.id.text1)).setText(contact.getUserName());
			((TextView)convertView.findViewById(R.id.text2)).setText(contact.getPhoneNumber());
			TextView optionText = (TextView)convertView.findViewById(R.id.text3);
			// Matched contacts get a disabled label. The others get an enabled one that invites
			// them.
			if (contact.isMatched()) {
				optionText.setText("已注册");
				optionText.setEnabled(false);
			} else {
				optionText.setText("邀请");
				optionText.setEnabled(true);
			}
			// The click listener receives the adapter and the contact of this row.
			optionText.setOnClickListener(new InviteContactClickListener(this, contact));
			return convertView;
		}
	}
}
