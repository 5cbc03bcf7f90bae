/*
 * Ends the network-error cooldown. After 5000 ms (4000 + 1000) onFinish clears
 * RequestBase.cooldown, which NetworkErrorHandler set; the tick interval equals the duration, so
 * onTick has no work.
 */
package com.welvibex.zq.api.page;

import android.os.CountDownTimer;

final class ErrorCooldownTimer extends CountDownTimer {
    final NetworkErrorHandler handler;

    ErrorCooldownTimer(NetworkErrorHandler handler) {
        super(4000 + 1000, 4000 + 1000);
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        RequestBase.cooldown = false;
    }
}
