/*
 * Reacts to a network error by entering a cooldown: under a lock on RequestBase.class it sets
 * RequestBase.cooldown, shows a short toast, and starts an ErrorCooldownTimer that clears the flag
 * 5 seconds later.
 */
package com.welvibex.zq.api.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.welvibex.zq.ApplicationContext;
import com.zhongqian.zq.R;

final class NetworkErrorHandler extends Handler {
    NetworkErrorHandler(Looper looper) {
        super(looper);
    }
    @Override
    public void handleMessage(Message msg) {
        synchronized (RequestBase.class) {
            //进入cooldown状态
            RequestBase.cooldown = true;
            Toast.makeText(ApplicationContext.getAppContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            // Each message starts its own timer; earlier timers keep running, so the first one to
            // finish clears the flag.
            ErrorCooldownTimer timer = new ErrorCooldownTimer(this);
            timer.start();
        }
    }
}
