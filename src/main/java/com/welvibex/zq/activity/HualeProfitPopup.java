/*
 * A centered dialog built from the popup_my_huale layout that shows the huale_profit_hint text.
 * Its yes button is wired back to this dialog, so a tap on it dismisses the dialog.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.widget.BaseCenterDialog;
import com.zhongqian.zq.R;

final class HualeProfitPopup extends BaseCenterDialog {
	final ProductDetailActivity activity;

	HualeProfitPopup(final ProductDetailActivity activity, final Context context) {
		super(context, R.layout.popup_my_huale);
		this.activity = activity;
	}

	/**
	 * Any click routed here dismisses the dialog, whichever view was tapped.
	 */
	public final void onClick(final View view) {
		this.dismiss();
	}

	@Override
	public final void bindView(final View view) {
		view.findViewById(R.id.yes).setOnClickListener(this);
		((TextView) view.findViewById(R.id.content)).setText(R.string.huale_profit_hint);
	}
}
