/*
 * Ties the bind-card submit button to the agreement checkbox: each change of check state enables
 * the button when checked and disables it when unchecked.
 */
package com.welvibex.zq.activity;

import android.widget.CompoundButton;

final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BindBankCardActivity activity;

    AgreementCheckedListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
