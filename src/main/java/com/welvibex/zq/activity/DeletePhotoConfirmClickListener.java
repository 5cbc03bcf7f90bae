package com.welvibex.zq.activity;

import android.content.DialogInterface;

/**
 * Deletes one photo after the user confirms.
 */
final class DeletePhotoConfirmClickListener implements DialogInterface.OnClickListener {
	final com.welvibex.zq.activity.ModificationPhotoLongClickListener listener;
	final int position;

	DeletePhotoConfirmClickListener(com.welvibex.zq.activity.ModificationPhotoLongClickListener modificationPhotoLongClickListener, int position) {
		this.listener = modificationPhotoLongClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// The same index is removed from photos and orgPhotos so the two lists stay aligned.
			listener.activity.photos.remove(position);
			listener.activity.orgPhotos.remove(position);
			listener.activity.photoAdapter.notifyDataSetChanged();
			// Photo state is refreshed only after the adapter has seen the removal.
			listener.activity.photosChanged = true;
		} catch (Exception e) {
		}
	}
}
