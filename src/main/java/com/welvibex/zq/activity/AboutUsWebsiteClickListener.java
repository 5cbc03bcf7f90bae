/*
 * Opens a fixed web address with a system VIEW intent when the bound view is clicked, so a browser
 * or another handler on the device shows it.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutUsWebsiteClickListener implements View.OnClickListener {
    AboutUsWebsiteClickListener(AboutUsActivity aboutUsActivity) {
        activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View p0) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.company.example")));
    }

    final AboutUsActivity activity;
}
