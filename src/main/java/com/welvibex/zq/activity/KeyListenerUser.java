/*
 * Runs a user search with the mSeek text when Enter is pressed on SeekMoreUserActivity, hiding the
 * soft keyboard first if the input method is active.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyListenerUser implements View.OnKeyListener {
	final SeekMoreUserActivity activity;

	KeyListenerUser(SeekMoreUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the key-down of Enter is acted on and consumed, so its key-up and every other key
		// fall through to default handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			activity.presenter.search(activity.mSeek.getText().toString(), 0);
			handled = true;
		}
		return handled;
	}
}
