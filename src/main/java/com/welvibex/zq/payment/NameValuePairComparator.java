/*
 * Orders name–value pairs by name, ignoring case, so "amount" precedes "Sign"; other argument
 * types throw ClassCastException.
 */
package com.welvibex.zq.payment;

import java.util.Comparator;

import org.apache.http.NameValuePair;

public final class NameValuePairComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        NameValuePair d1 = (NameValuePair) a;
        NameValuePair d2 = (NameValuePair) b;
        return d1.getName().compareToIgnoreCase(d2.getName());
    }
}
