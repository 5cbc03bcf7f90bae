/*
 * Handles taps on the group member grid of CreateGroupActivity. A tap on the slot just after the
 * last member opens a full-screen popup offering camera, gallery or cancel. Each button handler
 * receives this listener, so it can reach the activity and its popupWindow field.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zhongqian.zq.R;

final class CreateGroupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CreateGroupActivity activity;

    CreateGroupItemClickListener(CreateGroupActivity creategroupactivity) {
        this.activity = creategroupactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Slots 0 to size-1 are existing members and slot size is the add slot; with 3 members
        // only position 3 opens the popup, and at 8 members no position does.
        if (8 != activity.members.size() && i == activity.members.size()) {
            View popupView = View.inflate(activity, R.layout.select_pic_layout, null);
            // Width and height of -1 are MATCH_PARENT, so the popup covers the whole window; the
            // reference is kept on the activity so the buttons can dismiss it.
            activity.popupWindow = new PopupWindow(popupView, -1, -1);
            activity.popupWindow.showAtLocation(activity.createLayout, 81, 0, 0);
            activity.popupWindow.setTouchable(true);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setFocusable(true);
            // The tapped position is passed on so the chosen photo can later be matched to this
            // slot.
            popupView.findViewById(R.id.btn_take_photo).setOnClickListener(new CreateGroupTakePhotoClickListener(this, i));
            popupView.findViewById(R.id.btn_pick_photo).setOnClickListener(new PickPhotoClickListener(this, i));
            popupView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelPhotoClickListener(this));
        }
    }
}
