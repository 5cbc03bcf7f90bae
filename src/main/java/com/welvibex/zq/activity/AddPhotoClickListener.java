/*
 * Opens the multi-image picker from the photo grid adapter's activity after hiding the soft
 * keyboard, with the camera shown and at most 6 picks.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

final class AddPhotoClickListener implements View.OnClickListener {
		final ReleaseDynamics.PhotoGridAdapter adapter;

		AddPhotoClickListener(ReleaseDynamics.PhotoGridAdapter photoGridAdapter) {
			this.adapter = photoGridAdapter;
		}

		@Override
		public final void onClick(View v) {
			InputMethodManager imm = (InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			Intent intent = new Intent(adapter.activity, MultiImageSelectorActivity.class);
			intent.putExtra("show_camera", true);
			intent.putExtra("max_select_count", 6);
			intent.putExtra("select_count_mode", 1);
			// Passing the current selectedPaths lets the picker show earlier picks as already
			// chosen, and the pick comes back to the activity's result callback under request code
			// 101.
			intent.putExtra("default_list", adapter.activity.selectedPaths);
			adapter.activity.startActivityForResult(intent, 101);
		}
	}
