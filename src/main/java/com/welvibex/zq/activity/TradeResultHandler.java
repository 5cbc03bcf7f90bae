/*
 * Handles the card authorization payment result on BindBankCardActivity. A message with what 1
 * carries a JSON string whose ret_code decides the outcome. Success codes open the trade result
 * view with the order number and amount; any other code shows the server's ret_msg or a generic
 * failure text. Messages with other what values go only to the base handler.
 */
package com.welvibex.zq.activity;

import android.os.Handler;
import android.os.Message;

import com.welvibex.zq.dto.TradeResultNode;
import com.welvibex.zq.payment.JsonUtils;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import org.json.JSONObject;

final class TradeResultHandler extends Handler {
    final BindBankCardActivity activity;
    final TradeResultNode node;

    TradeResultHandler(BindBankCardActivity activity, TradeResultNode node) {
        this.activity = activity;
        this.node = node;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // msg.obj is read as a String for every message, before what is checked.
        String ret = (String) msg.obj;
        switch (msg.what) {
            case 1:
                final JSONObject jObject = JsonUtils.toJsonObject(ret);
                final String retCode = jObject.optString("ret_code");
                final String retMsg = jObject.optString("ret_msg");
                final String noOrder = jObject.optString("no_order");
                final String moneyOrder = jObject.optString("money_order");
                // The title is set on the node before branching, so it is already in place
                // whenever showTradeResult uses the node.
                node.setTitle(activity.getResources().getString(R.string.card_authorization));
                // Both ret_code "0000" and "2008" show the result page, passing no_order and
                // money_order through unchanged.
                if ("0000".equals(retCode) || "2008".equals(retCode)) { // 请求成功
                    BindBankCardActivity.showTradeResult(activity, noOrder, node, moneyOrder);
                } else if ("2008".equals(retCode)) {
                    final String resultPay = jObject.optString("result_pay");
                    if ("PROCESSING"
                            .equalsIgnoreCase(resultPay)) {
                        BindBankCardActivity.showTradeResult(activity, noOrder, node,
                                moneyOrder);
                    }
                } else {
                    if (!FormatUtils.isEmpty(retMsg)) {
                        activity.toastIfAny(retMsg); // 如果是错误的返回信息，直接弹出提示
                    } else {
                        // Fallback text used when the server sent no ret_msg.
                        activity.toastIfAny(activity.getString(R.string.card_identify_failue));
                    }
                }
                break;
        }
        super.handleMessage(msg);
    }
}
