/*
 * Receives the protocol page address requested by InvestmentOrderClickListener and opens it in
 * WebViewActivity, titled with protocol_text2.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.zhongqian.zq.R;

final class ProtocolCallback implements ApiCallback {
    final InvestmentOrderClickListener listener;

    ProtocolCallback(InvestmentOrderClickListener investmentOrderClickListener) {
        this.listener = investmentOrderClickListener;
    }

    @Override
    public final void onFailure(String str, int i) {
        // Failure only toasts; no page opens.
        this.listener.activity.toastIfAny(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        // The reply string becomes the "url" extra unchanged.
        Intent putExtra = new Intent(this.listener.activity, WebViewActivity.class).putExtra("url", str).putExtra("title", this.listener.activity.getString(R.string.protocol_text2));
        this.listener.activity.startActivity(putExtra);
    }
}
