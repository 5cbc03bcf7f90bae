/*
 * Full-screen popup of share buttons: the constructor inflates the layout, sets up a focusable
 * popup that closes on an outside touch, and attaches shared click listeners, and show places the
 * popup at the bottom of the given parent. A share button reports a platform code to the
 * OnShareListener and closes the popup, while the background and the cancel button only close it.
 */
package com.welvibex.zq.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhongqian.zq.R;

public final class ShareDialog {
	private Context context;
	int shareId = -1;
	String shareTitle = "";
	OnShareListener listener;
	
	PopupWindow popupWindow;

	public interface OnShareListener {
		void onShare(int which);
	}

	private LayoutInflater inflater;
    private View dialogView;
    // 1 hides the title and the QR share button
    private int mode = 0;

	public ShareDialog(Context context, OnShareListener listener, int mode, int shareInfoId, String shareTitle) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.mode = mode;
		this.shareId = shareInfoId;
		this.shareTitle = shareTitle;
		dialogView = inflater.inflate(R.layout.dialog_share, null);
		
		TextView tv_check = (TextView) dialogView.findViewById(R.id.sns_title);
		// Tapping the background anywhere outside a button closes the popup.
		dialogView.setOnClickListener(dismissListener);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this.context);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			}
		popupWindow.setContentView(dialogView);

		dialogView.findViewById(R.id.sms_share).setOnClickListener(shareClickListener);
		dialogView.findViewById(R.id.sina_share).setOnClickListener(shareClickListener);
		dialogView.findViewById(R.id.weixin_btn).setOnClickListener(shareClickListener);
		dialogView.findViewById(R.id.friends_btn).setOnClickListener(shareClickListener);
		dialogView.findViewById(R.id.qq_zone_share).setOnClickListener(shareClickListener);
		final View qrBtn = dialogView.findViewById(R.id.qr_share);
		qrBtn.setOnClickListener(shareClickListener);
		((Button) dialogView.findViewById(R.id.cancel_btn)).setOnClickListener(dismissListener);

		
        // The qr button is made INVISIBLE, which keeps its space so the other buttons hold their
        // places, while the title is removed with GONE.
        if (this.mode == 1) {
            tv_check.setVisibility(View.GONE);
            qrBtn.setVisibility(View.INVISIBLE);
        }
	}

	/**
	 * Field initializers run before the constructor body, so both listeners already exist when the
	 * constructor attaches them, even though they are declared after it.
	 */
	private View.OnClickListener dismissListener = new DismissClickListener(ShareDialog.this);

	private View.OnClickListener shareClickListener = new ShareClickListener(ShareDialog.this);

	public void show(View parent) {
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
	}

}
