/*
 * Clickable text span on the bind-card screen that asks for confirmation before calling for help.
 * The alert's positive button dials customer service through CallServiceClickListener, and the
 * negative button goes to CancelClickListener.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;
import com.zhongqian.zq.R;

final class CallHelpClickListener extends ClickableLinkSpan {
    final BindBankCardActivity activity;

    CallHelpClickListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        new AlertDialog.Builder(activity).setTitle(R.string.alert)
                .setMessage(R.string.make_call_for_help)
                .setPositiveButton(R.string.make_call,
                                new CallServiceClickListener(this))
                .setNegativeButton(R.string.cancel,
                                new CancelClickListener(this)).create()
                .show();
    }
}
