/*
 * Clickable text span on the bind-card screen that opens WebViewActivity on the URL stored under
 * the "zhongqianPayment" key of the shared common text model.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;

final class PaymentWebClickListener extends ClickableLinkSpan {
    final BindBankCardActivity activity;

    PaymentWebClickListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        final Intent webview = new Intent(activity, WebViewActivity.class);
        webview.putExtra("url", BaseActivity.application.getCommonTextModel().getUrl("zhongqianPayment"));
        activity.startActivity(webview);
    }
}
