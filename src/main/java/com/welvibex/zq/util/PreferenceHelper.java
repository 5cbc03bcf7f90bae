/*
 * Reads and writes single values in a private SharedPreferences file named after the given class's
 * fully qualified name, using the context from ApplicationContext. Each call looks the file up
 * again. If that context is null, every method throws a bare RuntimeException.
 */
package com.welvibex.zq.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvibex.zq.ApplicationContext;

public final class PreferenceHelper {

    public static String getString(Class<?> className, String key) {
        Context context = ApplicationContext.getAppContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(className.getName(), Context.MODE_PRIVATE);
            return preferences.getString(key, null);
        } else {
            throw new RuntimeException();
        }
    }

    public static int getInt(Class<?> className, String key) {
        Context context = ApplicationContext.getAppContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(className.getName(), Context.MODE_PRIVATE);
            // A missing key reads as -1, so a stored -1 can't be told apart from an absent key.
            return preferences.getInt(key, -1);
        } else {
            throw new RuntimeException();
        }
    }

    public static boolean getBoolean(Class<?> className, String key) {
        Context context = ApplicationContext.getAppContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(className.getName(), Context.MODE_PRIVATE);
            // A missing key reads as true, so a flag that was never written counts as on.
            return preferences.getBoolean(key, true);
        } else {
            throw new RuntimeException();
        }
    }

    public static void setInt(Class<?> className, String key, int value) {
        Context context = ApplicationContext.getAppContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(className.getName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            // commit writes synchronously and blocks the calling thread until the value is stored;
            // its boolean result is not checked.
            editor.commit();

        } else {
            throw new RuntimeException();
        }
    }

    public static void setString(Class<?> className, String key, String value) {
        Context context = ApplicationContext.getAppContext();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(className.getName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // Storing null through putString removes the key, and it then reads back as null from
            // getString.
            editor.commit();

        } else {
            throw new RuntimeException();
        }
    }
}
