/*
 * Callback bound to a BaseActivity; ApiCall.execute adds it to that activity's listeners. With
 * assertions off, a non-BaseActivity fails the cast.
 */
package com.welvibex.zq.api.page;

import android.app.Activity;

import com.welvibex.zq.activity.BaseActivity;
import com.welvibex.zq.api.ApiCallback;

public abstract class ActivityCallback<T> implements ApiCallback<T> {

	BaseActivity activity;

	public ActivityCallback(Activity activity) {
		assert activity != null;
		assert activity instanceof BaseActivity;
		this.activity = (BaseActivity) activity;
	}
}
