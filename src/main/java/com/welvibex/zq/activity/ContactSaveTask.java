/*
 * Runnable started by ContactMatchCallback. It opens one writable database through
 * ContactsDbHelper for the whole batch and inserts each phone number as a phone_number row of the
 * joined_user table. It closes the database and the helper at the end.
 */
package com.welvibex.zq.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvibex.zq.contactsdb.ContactsDbHelper;

import java.util.Iterator;
import java.util.List;

final class ContactSaveTask
        implements Runnable
{

    final ContactMatchCallback callback;
    final List phones;

    ContactSaveTask(ContactMatchCallback contactmatchcallback, List list)
    {
        callback = contactmatchcallback;
        phones = list;
    }

    @Override
    public final void run()
    {
        ContactsDbHelper helper = new ContactsDbHelper(callback.activity);
        SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
        for (Iterator iterator = phones.iterator(); iterator.hasNext();)
        {
            String s = (String)iterator.next();
            // TextUtils.isEmpty is true for null and "", so neither is inserted as a blank
            // phone_number row.
            if (TextUtils.isEmpty(s))
                continue;
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("phone_number", s);
            sqlitedatabase.insert("joined_user", null, contentvalues);
        }

        // Closing comes after all inserts, so every row shares the one database handle opened
        // above.
        sqlitedatabase.close();
        helper.close();
    }
}
