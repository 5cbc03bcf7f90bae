// Plain stand-in for the payment SDK's pay service (com.zenbevio.secure.service), which no registry serves: no payment is ever made, every pay call answers "not paid".
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process pay service. It has no payment channel behind it: pay never charges anything and
 * returns a result with a failure ret_code (never "0000" or "2008"), so callers take their
 * not-paid branch. The order's no_order and money_order are echoed back.
 */
public class PayService extends Service {

    /** Result code of a payment that was not made. */
    public static final String RET_CODE_NOT_PAID = "1006";
    public static final String RET_MSG_NOT_PAID = "支付未完成，本次未扣款";

    private final List<IRemoteServiceCallback> callbacks = new CopyOnWriteArrayList<IRemoteServiceCallback>();

    private final IPayService.Stub binder = new IPayService.Stub() {

        @Override
        public String pay(String orderInfo) {
            JSONObject result = new JSONObject();
            try {
                result.put("ret_code", RET_CODE_NOT_PAID);
                result.put("ret_msg", RET_MSG_NOT_PAID);
                try {
                    JSONObject order = new JSONObject(orderInfo);
                    result.put("no_order", order.optString("no_order"));
                    result.put("money_order", order.optString("money_order"));
                } catch (JSONException e) {
                    // an order that is not JSON is answered without order fields
                }
            } catch (JSONException e) {
                // put with a non-null String key and value does not throw
            }
            return result.toString();
        }

        @Override
        public void registerCallback(IRemoteServiceCallback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unregisterCallback(IRemoteServiceCallback callback) {
            callbacks.remove(callback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
