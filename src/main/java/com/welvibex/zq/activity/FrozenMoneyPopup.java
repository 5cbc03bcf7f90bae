/*
 * Centered dialog using the same popup_my_huale layout as AccountDetailPopup but showing the
 * frozen_money_instruction text. Tapping yes dismisses it. The listener that opened it is kept as
 * a field.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.widget.BaseCenterDialog;
import com.zhongqian.zq.R;

final class FrozenMoneyPopup extends BaseCenterDialog {
    final AccountDetailPopupClickListener listener;

    FrozenMoneyPopup(AccountDetailPopupClickListener accountDetailPopupClickListener, Context context) {
        super(context, R.layout.popup_my_huale);
        this.listener = accountDetailPopupClickListener;
    }

    @Override
    public final void bindView(View view) {
        // The dialog is its own click handler, so onClick below receives the yes tap.
        view.findViewById(R.id.yes).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.content)).setText(R.string.frozen_money_instruction);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
    }
}
