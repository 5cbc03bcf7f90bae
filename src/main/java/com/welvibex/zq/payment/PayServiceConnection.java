/*
 * Receives the binding for the payment service, stores its interface on the shared PaymentTask and
 * wakes the PayRunnable waiting on the task's lock.
 */
package com.welvibex.zq.payment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenbevio.android.app.IPayService;

final class PayServiceConnection implements ServiceConnection {
    final PaymentTask paymentTask;

    PayServiceConnection(PaymentTask task) {
        paymentTask = task;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            synchronized (paymentTask.lock) {
                paymentTask.payService = IPayService.Stub.asInterface(service);
                // notify is called while holding the lock, as wait and notify require, so the
                // waiting pay thread resumes only after payService is set.
                paymentTask.lock.notify();
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        paymentTask.payService = null;
    }
}
