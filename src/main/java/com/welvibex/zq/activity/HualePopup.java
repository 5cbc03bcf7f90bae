/*
 * Centered dialog built from popup_my_huale whose content text is set to R.string.total. It closes
 * when its yes button is tapped.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.widget.BaseCenterDialog;
import com.zhongqian.zq.R;

final class HualePopup extends BaseCenterDialog {
	final ProfitDetailActivity activity;

    @Override
    public void onClick(View v) {
        dismiss();
    }

    HualePopup(ProfitDetailActivity activity, Context context) {
        super(context, R.layout.popup_my_huale);
        this.activity=activity;
    }

    @Override
    public void bindView(View v) {
        // This dialog is the yes button's click listener, so a tap runs the onClick above and
        // dismisses the dialog.
        v.findViewById(R.id.yes).setOnClickListener(this);
        TextView tip = (TextView) v.findViewById(R.id.content);
        tip.setText(R.string.total);
    }
}
