/*
 * Main-thread handler for a recharge payment reply. It reads the JSON text carried in the message,
 * titles the trade result node, passes the order number and amount to
 * RechargeActivity.handlePayResult when the return code matches, and re-enables the submit button.
 */
package com.welvibex.zq.activity;

import android.os.Handler;
import android.os.Message;

import com.welvibex.zq.dto.TradeResultNode;
import com.welvibex.zq.payment.JsonUtils;
import com.zhongqian.zq.R;

import org.json.JSONObject;

final class RechargeResultHandler extends Handler {
    final RechargeActivity activity;
    final TradeResultNode node;

    RechargeResultHandler(RechargeActivity rechargeactivity, TradeResultNode traderesultnode) {
        super();
        activity = rechargeactivity;
        node = traderesultnode;
    }

    public final void handleMessage(Message msg) {
        // msg.obj is cast before the switch, so every message sent to this handler must carry a
        // String or null.
        String json = (String) msg.obj;
        (new StringBuilder("Recharge-String--getRechargeUrl-")).append(msg);
        // Only what == 1 is handled; other codes go straight to the base handler.
        switch (msg.what) {
            case 1:
                JSONObject jsonObject = JsonUtils.toJsonObject(json);
                String retCode = jsonObject.optString("ret_code");

                jsonObject.optString("ret_msg");
                String sceneId = jsonObject.optString("no_order");
                String moneyOrder = jsonObject.optString("money_order");

                node.setTitle(activity.getResources().getString(R.string.card_authorization));

                // Both "0000" and "2008" take the result path, using the order number and amount
                // taken from the same reply.
                if ("0000".equals(retCode) || "2008".equals(retCode)) {
                    RechargeActivity.handlePayResult(activity, sceneId, node, moneyOrder);
                } else if (("2008".equals(retCode)) && ("PROCESSING".equalsIgnoreCase(jsonObject.optString("result_pay")))) {
                    RechargeActivity.handlePayResult(activity, sceneId, node, moneyOrder);
                }
                // Re-enabled for every what == 1 reply, matched or not, so the user can submit
                // again.
                activity.submitButton.setEnabled(true);
                break;
        }
        super.handleMessage(msg);
    }
}
