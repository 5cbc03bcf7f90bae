/*
 * Save-button click listener that hands the held activity to the static
 * ModifyNickNameActivity.saveNickName.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class NickNameClickListener implements View.OnClickListener {
    final ModifyNickNameActivity activity;

    NickNameClickListener(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        ModifyNickNameActivity.saveNickName(activity);
    }
}
