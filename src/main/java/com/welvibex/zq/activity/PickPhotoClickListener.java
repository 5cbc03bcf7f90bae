package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/**
 * "Pick from album" button of the photo chooser popup. The request code is 30 plus the slot, so
 * the result is tied to the slot (slot 2 gives 32); the take-photo buttons use 20 plus the slot.
 */
final class PickPhotoClickListener implements View.OnClickListener {
    final Activity activity;
    final PopupWindow popupWindow;
    final int position;

    PickPhotoClickListener(CreateGroupItemClickListener itemClickListener, int position) {
        this.activity = itemClickListener.activity;
        this.popupWindow = itemClickListener.activity.popupWindow;
        this.position = position;
    }

    PickPhotoClickListener(ModificationPhotoItemClickListener holder, int position) {
        this.activity = holder.activity;
        this.popupWindow = holder.activity.popupWindow;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Without a GET_CONTENT handler the gallery's PICK action is tried instead.
        try {
            Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT, null);
            getAlbum.setType("image/*");
            activity.startActivityForResult(getAlbum, 30 + position);
        } catch (ActivityNotFoundException e) {
            Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(albumIntent, 30 + position);
        }
    }
}
