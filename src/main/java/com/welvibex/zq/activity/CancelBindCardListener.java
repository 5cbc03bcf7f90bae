package com.welvibex.zq.activity;

import android.content.DialogInterface;

/**
 * Dialog click handler tied to a SettingActivity; a click changes no state.
 */
final class CancelBindCardListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    CancelBindCardListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
