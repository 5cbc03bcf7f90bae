package com.welvibex.zq;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.icu.text.Transliterator;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;
import org.robolectric.RuntimeEnvironment;

/**
 * What every phone holds besides the app, filled by the driver's commands: its gallery (the
 * images of MediaStore, which also takes a camera's new shot) and its phone book (the phone
 * numbers of ContactsContract). Each is a table that answers queries, inserts, updates and
 * deletes as the phone's own providers do.
 */
public final class PhoneContent {

    private PhoneContent() {
    }

    /** Puts a contact into the phone book; returns its address. */
    public static Uri addContact(String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
    }

    /** One table behind one content address; an address ending in a number means that row. */
    abstract static class Table extends ContentProvider {
        private final Uri base;
        private final String columns;
        SQLiteDatabase db;

        Table(Uri base, String columns) {
            this.base = base;
            this.columns = columns;
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE rows (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns + ")");
            return true;
        }

        private static String where(Uri uri, String selection) {
            return isRow(uri) ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
        }

        private static String[] args(Uri uri, String[] args) {
            return isRow(uri) ? DatabaseUtils.appendSelectionArgs(args, new String[] {uri.getLastPathSegment()}) : args;
        }

        private static boolean isRow(Uri uri) {
            return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("rows", projection, where(uri, selection), args(uri, args), null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(base, db.insert("rows", "_id", values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("rows", values, where(uri, selection), args(uri, args));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("rows", where(uri, selection), args(uri, args));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The phone's gallery: images with their files in the phone's DCIM folder. */
    public static final class Gallery extends Table {
        public Gallery() {
            super(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data TEXT, _size INTEGER DEFAULT 0, "
                    + "date_added INTEGER, mime_type TEXT DEFAULT 'image/jpeg', orientation INTEGER DEFAULT 0");
        }

        /** A new row without a file, as a camera asks for, gets a new file of its own to write. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            Uri added = super.insert(uri, row);
            if (!row.containsKey(MediaStore.Images.Media.DATA)) {
                File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                camera.mkdirs();
                row.clear();
                row.put(MediaStore.Images.Media.DATA, new File(camera, "IMG_" + ContentUris.parseId(added) + ".jpg").getPath());
                update(added, row, null, null);
            }
            return added;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor row = query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
                if (!row.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }
    }

    /** The phone book: a name, its sort key (spelled out in Latin letters) and a number each. */
    public static final class Contacts extends Table {
        public Contacts() {
            super(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name TEXT, sort_key TEXT, data1 TEXT, contact_id INTEGER");
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            String name = row.getAsString(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            row.put("sort_key", Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name).toUpperCase(Locale.ROOT));
            Uri added = super.insert(uri, row);
            row.clear();
            row.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContentUris.parseId(added));
            update(added, row, null, null);
            return added;
        }
    }
}
