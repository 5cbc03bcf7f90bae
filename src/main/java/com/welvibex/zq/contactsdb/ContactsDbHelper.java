/*
 * Opens the app's local SQLite database "contacts.db" at schema version 1. On first creation it
 * builds one table, joined_user, whose only column is a phone number used as the primary key.
 */
package com.welvibex.zq.contactsdb;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ContactsDbHelper extends SQLiteOpenHelper {

    public ContactsDbHelper(Context context) {
        super(context, "contacts.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            // The drop runs first so that a leftover joined_user table is replaced instead of
            // making CREATE TABLE fail.
            db.execSQL("DROP TABLE IF EXISTS " + "joined_user");
            db.execSQL("CREATE TABLE " + "joined_user" + " (" +
                    "phone_number" + " VARCHAR PRIMARY KEY)");
        } catch (SQLException e) {
            // SQL errors are only printed. onCreate still returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
