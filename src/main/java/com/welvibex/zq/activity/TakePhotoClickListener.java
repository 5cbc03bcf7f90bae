/*
 * Starts the camera to capture a new photo for one slot on the photo editing screen. It first
 * closes the popup and checks that external storage is available.
 */
package com.welvibex.zq.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class TakePhotoClickListener implements View.OnClickListener {
  TakePhotoClickListener(ModificationPhotoItemClickListener holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    if (holder.activity.popupWindow.isShowing()) {
      holder.activity.popupWindow.dismiss();
    }
    String sdStatus = Environment.getExternalStorageState();
    // Without mounted external storage, a toast saying the memory card is missing is shown and no
    // capture starts.
    if (sdStatus.equals(Environment.MEDIA_MOUNTED) == false) {
      Toast
          .makeText(holder.activity, "内存卡不存在", Toast.LENGTH_LONG)
          .show();
      return;
    }
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    ContentValues values = new ContentValues();
    // An empty media store row is inserted first so the camera writes into it. Its URI is kept on
    // the activity as imageUri.
    holder.activity.imageUri = holder.activity.getContentResolver().insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, holder.activity.imageUri);
    int REQUEST_TAKE_PHOTO = 20;
    // The request code is 20 plus the slot position, so slot 2 gives 22 and the result can be tied
    // to that slot.
    holder.activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO + position);
  }

  private final ModificationPhotoItemClickListener holder;
  private final int position;
}
