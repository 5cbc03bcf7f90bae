/*
 * Handles taps on the profile photo grid. Only the cell just after the last photo opens the popup,
 * and only while the photo count is not eight. The popup is shown from the bottom, and its
 * take-photo, pick-photo and cancel buttons get listeners that carry this listener and the tapped
 * index.
 */
package com.welvibex.zq.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zhongqian.zq.R;

final class ModificationPhotoItemClickListener implements AdapterView.OnItemClickListener {
    ModificationPhotoItemClickListener(ModificationInfoActivity modificationInfoActivity) {
        activity = modificationInfoActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // The cell after the last photo adds a new one, up to eight photos.
        if (8 != activity.photos.size() && i == activity.photos.size()) {
            View selectPicLayout = View.inflate(activity, R.layout.select_pic_layout, null);
            // -1 is MATCH_PARENT for both width and height, so the popup fills the screen.
            activity.popupWindow = new PopupWindow(selectPicLayout, -1, -1);
            activity.popupWindow.showAtLocation(activity.infoLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            activity.popupWindow.setTouchable(true);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setFocusable(true);
            // Here i equals the current photo count, the slot a new photo will fill.
            selectPicLayout.findViewById(R.id.btn_take_photo).setOnClickListener(new TakePhotoClickListener(this, i));
            selectPicLayout.findViewById(R.id.btn_pick_photo).setOnClickListener(new PickPhotoClickListener(this, i));
            selectPicLayout.findViewById(R.id.btn_cancel).setOnClickListener(new PhotoPopupCancelClickListener(this));
        }
    }

    final ModificationInfoActivity activity;
}
