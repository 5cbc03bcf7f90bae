/*
 * Runs one payment on a worker thread. It waits for the bound service, calls pay with the prepared
 * order JSON, then unregisters the callback, unbinds and clears the service before posting to the
 * handler. Success and failure both arrive as message what 1, with obj holding either the pay
 * result or the exception text.
 */
package com.welvibex.zq.payment;

import android.os.Handler;
import android.os.Message;

final class PayRunnable implements Runnable {
    final PaymentTask paymentTask;
    final String payParams;
    final int messageWhat = 1;
    final Handler handler;

    PayRunnable(PaymentTask task, String params, Handler h) {
        paymentTask = task;
        payParams = params;
        handler = h;
    }

    @Override
    public final void run() {
        try {
            synchronized (paymentTask.lock) {
                if (paymentTask.payService == null) {
                    // Blocks until onServiceConnected sets payService and calls notify under this
                    // same lock; an already bound service is used directly.
                    paymentTask.lock.wait();
                }
            }
            String result;
            try {
                paymentTask.payService.registerCallback(paymentTask.callback);

                // 调用pay方法
                result = paymentTask.payService.pay(payParams);
            } finally {
                // 回调
                paymentTask.paying = false;
                try {
                    paymentTask.payService.unregisterCallback(paymentTask.callback);
                } finally {
                    paymentTask.activity.getApplicationContext().unbindService(paymentTask.serviceConnection);
                    synchronized (paymentTask.lock) {
                        paymentTask.payService = null;
                    }
                }
            }

            // 处理返回结果
            Message rm = new Message();
            rm.what = messageWhat;
            rm.obj = result;
            handler.sendMessage(rm);
        } catch (Exception ex) {
            ex.printStackTrace();
            Message rm = new Message();
            rm.what = messageWhat;
            rm.obj = ex.toString();
            handler.sendMessage(rm);
        }
    }
}
