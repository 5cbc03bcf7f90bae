/*
 * Lets the group editor add a photo. Tapping the grid cell just past the last picture opens a
 * centered dialog with three buttons: cancel, take a photo or pick one. Each button handler gets
 * the shared params and the dialog.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welvibex.zq.util.DeviceUtil;
import com.welvibex.zq.widget.CancelDialogListener;
import com.welvibex.zq.widget.ChoiceDialogParams;
import com.welvibex.zq.widget.PickPhotoListener;
import com.welvibex.zq.widget.TakePhotoListener;
import com.zhongqian.zq.R;

 final class PhotoPickItemClickListener implements AdapterView.OnItemClickListener {
   final GroupDataEditorAvtivity activity;

  PhotoPickItemClickListener(GroupDataEditorAvtivity groupDataEditorAvtivity) {
    this.activity = groupDataEditorAvtivity;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Eight pictures is the limit; with eight, taps do nothing.
		if (8 == activity.profilePics.size()) {
			return;
		}
		// With three pictures, only position 3, the cell after them, continues.
		if (position != activity.profilePics.size()) {
			return;
		}
		// 调出拍照、相册等选择
		ChoiceDialogParams params = new ChoiceDialogParams(activity, activity, position);
		if (params.contextRef != null) {
			Context context = params.contextRef.get();
			if (context != null) {
				AlertDialog dialog = new AlertDialog.Builder(context).create();
				int screenWidth = DeviceUtil.getScreenWidth();
				// The dialog is shown before setContentView so that the inflated layout replaces
				// the alert's own content.
				dialog.show();
				View dialogView = View.inflate(context, R.layout.select_pic_layout, null);
				dialog.getWindow().setGravity(Gravity.CENTER);
				// The width is the screen width minus 60 pixels, so 1020 on a 1080 screen; the
				// height wraps the content.
				dialog.getWindow().setLayout(screenWidth - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.setContentView(dialogView);
				dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelDialogListener(params, dialog));
				dialogView.findViewById(R.id.btn_take_photo).setOnClickListener(new TakePhotoListener(params, dialog));
				dialogView.findViewById(R.id.btn_pick_photo).setOnClickListener(new PickPhotoListener(params, dialog));
			}
		}
	}
}
