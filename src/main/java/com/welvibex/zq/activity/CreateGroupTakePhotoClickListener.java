/*
 * Camera button of the photo-source popup. It closes the popup, creates an empty media store entry
 * for the photo to be written into, and starts the camera for a result. The slot position is
 * encoded in the request code.
 */
package com.welvibex.zq.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class CreateGroupTakePhotoClickListener implements android.view.View.OnClickListener {
    final CreateGroupItemClickListener itemClickListener;
    final int position;

    CreateGroupTakePhotoClickListener(CreateGroupItemClickListener creategroupitemclicklistener, int i) {
        this.itemClickListener = creategroupitemclicklistener;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The popup is closed first so it does not stay over the camera screen or the toast.
        if (itemClickListener.activity.popupWindow.isShowing())
            itemClickListener.activity.popupWindow.dismiss();
        CreateGroupActivity creategroupactivity = itemClickListener.activity;
        int i = position;
        // "mounted" is the MEDIA_MOUNTED state; without external storage no camera intent is sent.
        if (Environment.getExternalStorageState().equals("mounted") ){
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues contentvalues = new ContentValues();
            // Inserting an empty row yields a content URI to pass as the output target; it is kept
            // on the activity so the result handler can read the captured image from it.
            creategroupactivity.imageUri = creategroupactivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
            intent.putExtra("orientation", 0);
            intent.putExtra("output", creategroupactivity.imageUri);
            // Request code is position plus 20, e.g. slot 2 gives 22, so the result handler can
            // recover which slot the photo belongs to.
            creategroupactivity.startActivityForResult(intent, i + 20);
        } else {
            // Duration 1 is LENGTH_LONG.
            Toast.makeText(creategroupactivity, "\u5185\u5B58\u5361\u4E0D\u5B58\u5728", 1).show();
        }

    }
}
