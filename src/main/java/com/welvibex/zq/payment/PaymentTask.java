/*
 * Starts a payment. It marks the task busy, adds pay_product to the order JSON, binds the payment
 * service if none is held, and hands the work to a PayRunnable thread. The package-private fields
 * are shared with PayRunnable and PayServiceConnection, which coordinate through lock.
 */
package com.welvibex.zq.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类PaymentTask收款
 */
public final class PaymentTask {

    Integer lock = new Integer(0);
    IPayService payService = null;
    boolean paying = false;

    Activity activity = null;

    IRemoteServiceCallback callback = new PayRemoteCallback(this);
    ServiceConnection serviceConnection = new PayServiceConnection(this);

    public final boolean pay(String orderInfo, Handler handler, Activity activity) {
        return pay(orderInfo, handler, activity, "0");
    }

    private boolean pay(String orderInfo, Handler handler, Activity activity, String product) {
        // A call made while paying is true returns false and starts nothing; PayRunnable clears
        // the flag once pay returns or throws.
        if (paying) return false;
        paying = true;

        try {
            // If orderInfo is not valid JSON, the error is printed and the text is sent unchanged.
            orderInfo = new JSONObject(orderInfo).put("pay_product", product).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.activity = activity;
        if (payService == null) {
            Intent intent = new Intent(activity, PayService.class);
            this.activity.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        new Thread(new PayRunnable(this, orderInfo, handler)).start();
        return true;
    }
}
