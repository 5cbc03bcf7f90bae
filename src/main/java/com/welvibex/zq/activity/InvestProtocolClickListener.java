/*
 * Click handler for the protocol link span on the invest apply screen. It opens WebViewActivity
 * with the protocol_text2 string as the title and the activity's loanAgreementUrl as the page.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;
import com.zhongqian.zq.R;

final class InvestProtocolClickListener extends ClickableLinkSpan {
    final InvestApplyActivity activity;

    InvestProtocolClickListener(InvestApplyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View widget) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("title", this.activity.getString(R.string.protocol_text2));
        // The URL is read when the link is clicked, so the page is whatever value the activity
        // holds at that moment.
        intent.putExtra("url", this.activity.loanAgreementUrl);
        this.activity.startActivity(intent);
    }
}
