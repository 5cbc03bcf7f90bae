/*
 * Cancel-button handler that dismisses the photo popup, looking it up through the item click
 * listener's activity on each click.
 */
package com.welvibex.zq.activity;

import android.view.View;

/**
 * Closes the photo popup.
 */
final class PhotoPopupCancelClickListener implements View.OnClickListener {
	/**
	 * Holds the listener rather than the popup, so whichever popup the activity holds when the tap
	 * happens is the one dismissed.
	 */
	final com.welvibex.zq.activity.ModificationPhotoItemClickListener listener;

	PhotoPopupCancelClickListener(com.welvibex.zq.activity.ModificationPhotoItemClickListener modificationPhotoItemClickListener) {
		this.listener = modificationPhotoItemClickListener;
	}

	@Override
	public final void onClick(View v) {
		// The isShowing check makes repeated taps harmless.
		if (listener.activity.popupWindow.isShowing()) {
			listener.activity.popupWindow.dismiss();
		}
	}
}
