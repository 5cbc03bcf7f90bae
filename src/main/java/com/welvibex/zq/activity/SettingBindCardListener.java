/*
 * Dialog button handler on the settings screen that opens BindBankCardActivity. The which argument
 * is ignored, so any button wired to this handler does the same thing.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingBindCardListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingBindCardListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {

        activity.startActivity(new Intent(activity, BindBankCardActivity.class));

    }
}
