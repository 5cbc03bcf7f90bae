/*
 * Animates a credit gauge over 2000 ms with ticks about every 16 ms. It moves linearly from 30
 * toward targetProgress, then sets the final score and marks the credit as shown.
 */
package com.welvibex.zq.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;

class ProgressCountDownTimer extends CountDownTimer {
    final MyHualeActivity.LoanAdapter owner;
    final RecyclerView.ViewHolder holder;
    final int targetProgress;

    ProgressCountDownTimer(MyHualeActivity.LoanAdapter owner, RecyclerView.ViewHolder holder, int targetProgress) {
        super(2000, 16);
        this.owner = owner;
        this.holder = holder;
        this.targetProgress = targetProgress;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For targetProgress 80 with 1000 ms left: 1000 * 50 / 2000 = 25, plus 30 gives 55.
        int tempProgress = (int) (((2000 - millisUntilFinished) * (targetProgress - 30)) * 1.0F / 2000) + 30;
        ((MyHualeActivity.CreditViewHolder) holder).creditWidget.setProgress(tempProgress);
    }

    @Override
    public void onFinish() {
        ((MyHualeActivity.CreditViewHolder) holder).creditWidget.setProgress(owner.activity.credit.getScore());
        // The finish sets the credit's actual score, not targetProgress, and records on the credit
        // object that it has been shown.
        owner.activity.credit.setShown(true);
    }
}
