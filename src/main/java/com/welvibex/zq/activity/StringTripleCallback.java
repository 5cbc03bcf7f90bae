/*
 * Callback interface that delivers three strings in one onResult call.
 */
package com.welvibex.zq.activity;

public interface StringTripleCallback {

    public abstract void onResult(String s, String s1, String s2);
}
