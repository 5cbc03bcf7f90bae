/*
 * A single one-second countdown: ticks are ignored, and on finish the activity's instruction is
 * shown only if its window still exists and the per-user SHOWING_INSTRUCTION preference is true.
 */
package com.welvibex.zq.activity;

import android.os.CountDownTimer;

import com.welvibex.zq.util.PreferenceHelper;

final class InstructionTimer extends CountDownTimer {
    final MyJJMoneyActivity activity;

    InstructionTimer(MyJJMoneyActivity activity) {
        super(1000L, 1000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // The key appends the user's uuid, so uuid "u1" gives "SHOWING_INSTRUCTION" followed by
        // "u1" and each account keeps its own flag.
        if (this.activity.getWindow() != null && PreferenceHelper.getBoolean(this.activity.getClass(), "SHOWING_INSTRUCTION" + BaseActivity.application.getUserModel().getUser().getUuid())) {
            this.activity.showInstruction();
        }
    }
}
