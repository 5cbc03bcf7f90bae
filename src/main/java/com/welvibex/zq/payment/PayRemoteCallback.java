package com.welvibex.zq.payment;

import com.zenbevio.android.app.IRemoteServiceCallback;

/**
 * Callback registered with the pay service while one pay call of the task runs.
 */
final class PayRemoteCallback extends IRemoteServiceCallback.Stub {
    final PaymentTask paymentTask;

    PayRemoteCallback(PaymentTask task) {
        paymentTask = task;
    }
}
