/*
 * Clickable link span in the invest-apply text that opens the loan agreement in the web view
 * screen, titled with the protocol string.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;
import com.zhongqian.zq.R;

final class ProtocolLinkClickListener extends ClickableLinkSpan {

    final InvestApplyActivity activity;

    ProtocolLinkClickListener(InvestApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getString(R.string.protocol_text2));
        // The URL is read from the activity when the link is clicked, so it uses the agreement URL
        // set at that moment.
        intent.putExtra("url", activity.loanAgreementUrl);
        activity.startActivity(intent);
    }
}
