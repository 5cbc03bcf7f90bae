/*
 * Centered dialog built from the popup_my_huale layout. It shows the R.string.explain text and
 * closes when its yes button is tapped.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.widget.BaseCenterDialog;
import com.zhongqian.zq.R;

final class AccountDetailPopup extends BaseCenterDialog {
    final AccountDetailActivity activity;

    AccountDetailPopup(AccountDetailActivity accountDetailActivity, Context context) {
        super(context, R.layout.popup_my_huale);
        this.activity = accountDetailActivity;
    }

    @Override
    public final void bindView(View view) {
        // The dialog is its own click handler, so the yes tap reaches onClick below, which only
        // dismisses.
        view.findViewById(R.id.yes).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.content)).setText(R.string.explain);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
    }
}
