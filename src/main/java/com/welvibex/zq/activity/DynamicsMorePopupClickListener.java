/*
 * Opens the bottom "more" popup for a dynamics entry when the operation icon is tapped. It
 * inflates the popup layout, stores its three text views on the activity and routes their clicks
 * to the activity's onClick. It then labels and sizes the popup according to whether the event
 * belongs to the viewer. A new PopupWindow is created on every click and saved on the activity.
 */
package com.welvibex.zq.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhongqian.zq.R;

final class DynamicsMorePopupClickListener implements View.OnClickListener {
  final DynamicsDetailCallback callback;

  DynamicsMorePopupClickListener(DynamicsDetailCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(View v) {
    View contentView = View.inflate(callback.activity, R.layout.dynamics_popup_window, null);
    LinearLayout popupLL = (LinearLayout) contentView.findViewById(R.id.popup_ll);
    popupLL.setAlpha(0.9f);
    // These fields are overwritten on every click, so the activity always refers to the views of
    // the most recent popup.
    callback.activity.labelView = (TextView) contentView.findViewById(R.id.popup_tv_tipoff);
    callback.activity.tagView = (TextView) contentView.findViewById(R.id.popup_tv_black);
    callback.activity.tipView = (TextView) contentView.findViewById(R.id.popup_tv_cancel);
    callback.activity.labelView.setOnClickListener(callback.activity);
    callback.activity.tagView.setOnClickListener(callback.activity);
    callback.activity.tipView.setOnClickListener(callback.activity);
    LinearLayout.LayoutParams tipParams =
        (LinearLayout.LayoutParams) callback.activity.tipView.getLayoutParams();
    // Margins are raw pixel values: 30 on each side of tipView and of the popup container.
    tipParams.leftMargin = 30;
    tipParams.rightMargin = 30;
    callback.activity.tipView.setLayoutParams(tipParams);
    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) popupLL.getLayoutParams();
    params.leftMargin = 30;
    params.rightMargin = 30;
    // For the viewer's own event there is one row labelled "删除", tagView is hidden and the height
    // is 88 px. For anyone else's event the row reads "举报", tagView is shown and the height is 88
    // * 2 = 176 px.
    if (callback.activity.isOwnEvent()) {
      callback.activity.labelView.setText("删除");
      callback.activity.tagView.setVisibility(View.GONE);
      params.height = 88;
      popupLL.setLayoutParams(params);
    } else {
      callback.activity.labelView.setText("举报");
      callback.activity.tagView.setVisibility(View.VISIBLE);
      params.height = 88 * 2;
      popupLL.setLayoutParams(params);
    }

    // The window is full width with wrap-content height and anchored to the bottom of mainLayout.
    // setOutsideTouchable lets it receive touches outside its bounds.
    callback.activity.popupWindow =
        new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    callback.activity.popupWindow.setOutsideTouchable(true);
    callback.activity.popupWindow.showAtLocation(callback.activity.mainLayout, Gravity.BOTTOM, 0, 0);
    // The content view's touch listener is set after the window is shown and receives this
    // listener as its owner.
    contentView.setOnTouchListener(new DynamicsPopupTouchListener(this));
  }
}
