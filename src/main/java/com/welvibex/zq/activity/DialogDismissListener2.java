package com.welvibex.zq.activity;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final InvestmentDetailsActivity activity;

    DialogDismissListener2(InvestmentDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * No action is taken when this dialog button is chosen.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
