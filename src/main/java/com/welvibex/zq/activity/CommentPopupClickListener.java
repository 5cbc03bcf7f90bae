/*
 * Opens a bottom popup of actions for a dynamics item when the item is tapped. It records the row
 * position on the activity, inflates the popup and stores its three text views on the activity.
 * The activity is made their click handler, so it runs the chosen action against selectedIndex.
 * The first option's label and the panel's height depend on whether the profile is the user's own.
 */
package com.welvibex.zq.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhongqian.zq.R;

class CommentPopupClickListener implements View.OnClickListener {
    final PersonalDynamics.DynamicsAdapter adapter;
    final int position;

    CommentPopupClickListener(PersonalDynamics.DynamicsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = position;
        View view = View.inflate(adapter.activity, R.layout.dynamics_popup_window, null);
        LinearLayout mcontentLl = (LinearLayout) view.findViewById(R.id.popup_ll);
        // The option panel is drawn at 90% opacity.
        mcontentLl.setAlpha(0.9f);
        adapter.activity.popupCancelView = (TextView) view.findViewById(R.id.popup_tv_tipoff);
        adapter.activity.popupTipOffView = (TextView) view.findViewById(R.id.popup_tv_black);
        adapter.activity.popupBlackView = (TextView) view.findViewById(R.id.popup_tv_cancel);
        adapter.activity.popupCancelView.setOnClickListener(adapter.activity);
        adapter.activity.popupTipOffView.setOnClickListener(adapter.activity);
        adapter.activity.popupBlackView.setOnClickListener(adapter.activity);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adapter.activity.popupBlackView.getLayoutParams();
        // These margins are raw pixel values, 30 on each side, with no density scaling.
        params.leftMargin = 30;
        params.rightMargin = 30;
        adapter.activity.popupBlackView.setLayoutParams(params);

        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mcontentLl.getLayoutParams();
        contentParams.leftMargin = 30;
        contentParams.rightMargin = 30;

        // On the user's own profile the first option reads 删除, one row is hidden and the panel is
        // 88 high. Otherwise it reads 举报, that row shows and the height doubles to 176.
        if (adapter.activity.isOwnProfile) {
            adapter.activity.popupCancelView.setText("删除");
            adapter.activity.popupTipOffView.setVisibility(View.GONE);
            contentParams.height = 88;
            mcontentLl.setLayoutParams(contentParams);
        } else {
            adapter.activity.popupCancelView.setText("举报");
            adapter.activity.popupTipOffView.setVisibility(View.VISIBLE);
            contentParams.height = 176;
            mcontentLl.setLayoutParams(contentParams);
        }
        // The popup is full width with wrap-content height, can be dismissed by outside touches
        // and is anchored to the bottom of mainLayout.
        adapter.activity.popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        adapter.activity.popupWindow.setOutsideTouchable(true);
        adapter.activity.popupWindow.showAtLocation(
                adapter.activity.mainLayout, Gravity.BOTTOM, 0, 0);
        // The touch listener is attached after the popup is shown and gets this listener as its
        // reference.
        view.setOnTouchListener(new DismissPopupOnTouchListener(this));
    }
}
