/*
 * Holds a dialog, its views and show flags, and is read by the dismiss click listeners in this
 * package. The constructor assigns only context and display; the view fields start null and the
 * four flags start false.
 */
package com.welvibex.zq.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CustomAlertDialogBuilder {
	/**
	 * Starts null; DismissClickListener and both DismissAfterClick listeners call dismiss on it,
	 * so it must be set before they run.
	 */
	public Dialog dialog;
	public LinearLayout layout;

	// 提示对话框标题，正文
	public TextView messageView, titleView;

	// 提示对话框按钮
	public Button positiveButton, negativeButton;

	public View dividerView;
	// 提示对话框按钮LinearLayout
	public LinearLayout buttonLayout;
	public boolean showTitle = false;
	public boolean showMessage = false;
	public boolean showPositiveButton = false;
	public boolean showNegativeButton = false;

	public Context context;

	public Display display;

	public CustomAlertDialogBuilder(Context context) {
		this.context = context;
		WindowManager windowMgr = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowMgr.getDefaultDisplay();
	}

}
