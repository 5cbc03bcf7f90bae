/*
 * Opens the second crowdfunding agreement in WebViewActivity on tap. The query is filled from the
 * presenter's current total balance and crowdfunding id, read at the moment of the click.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;

final class CrowdInvestAgreementTwoClickListener extends ClickableLinkSpan {
    final CrowdInvestApplyActivity activity;

    CrowdInvestAgreementTwoClickListener(CrowdInvestApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // The balance text needs at least one character, or the substring below throws.
        String amount = this.activity.presenter.getTotalBalance();
        // The amount text ends with a unit character, which is cut off for the query
        String str = "http://203.0.113.10:10080/mobile-gateway/open/crowdFundingAgreement2?amount=" + amount.substring(0, amount.length() - 1) + "&crowdFundingId=" + this.activity.presenter.getCrowdFundingInfo().getCrowdFundingId();
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        // The address is passed under the "url" extra key.
        intent.putExtra("url", str);
        this.activity.startActivity(intent);
    }
}
