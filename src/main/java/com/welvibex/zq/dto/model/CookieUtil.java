/*
 * Keeps one process-wide java.net cookie store for API requests and mirrors cookies into Android's
 * WebView cookie manager for the API host. setCookie adds to both stores, getCookie reads only the
 * in-memory store, and clearCookie empties the in-memory store and the WebView's session cookies.
 * CookieSyncManager.createInstance is called before each getInstance().sync() because getInstance
 * needs an existing instance.
 */
package com.welvibex.zq.dto.model;

import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.page.ApiEndpoints;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.Arrays;
import java.util.List;

public class CookieUtil {

    /**
     * The single in-memory store behind every method here, shared across the whole process.
     */
    private static CookieManager sManager = new CookieManager();

    public static void clearCookie() {
        CookieStore store = sManager.getCookieStore();
        store.removeAll();
        CookieSyncManager.createInstance(ApplicationContext.getAppContext());
        android.webkit.CookieManager manager = android.webkit.CookieManager.getInstance();
        manager.removeSessionCookie();
        // Pushes the WebView removal through to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    public static String getCookie(String key) {
        // Returns null for an empty key or when no cookie of that exact name is stored; names are
        // compared case-sensitively.
        if (TextUtils.isEmpty(key) || sManager == null) return null;
        CookieStore mCookieStore = sManager.getCookieStore();
        List<HttpCookie> mCookies = mCookieStore.getCookies();
        for (HttpCookie cookie : mCookies)
            if (key.equals(cookie.getName())) return cookie.getValue();
        return null;
    }

    public static String getCookie() {
        // Joins each cookie's toString form with ";", or returns null when the store is empty, so
        // callers can tell "no cookies" from an empty string.
        return sManager.getCookieStore().getCookies().size() > 0 ? TextUtils.join(";", sManager.getCookieStore().getCookies()) : null;
    }

    public static void setCookie(String cookie) {
        // A header such as "a=1;b=2" is split into "a=1" and "b=2", and each piece is then parsed
        // separately.
        if (!TextUtils.isEmpty(cookie)) setCookie(Arrays.asList(TextUtils.split(cookie, ";")));
    }

    public static void setCookie(List<String> cookies) {
        if (cookies != null)
            for (String cookie : cookies)
                sManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
        // A null or empty list stops here, before any WebView work.
        if (cookies == null || cookies.size() <= 0) return;
        String str = ApiEndpoints.getHost();
        CookieSyncManager.createInstance(ApplicationContext.getAppContext());
        android.webkit.CookieManager mCache = android.webkit.CookieManager.getInstance();
        // The WebView copy stores the raw strings under the API host rather than the parsed
        // cookies.
        for (String mCookie : cookies) mCache.setCookie(str, mCookie);
        CookieSyncManager.getInstance().sync();
    }
}
