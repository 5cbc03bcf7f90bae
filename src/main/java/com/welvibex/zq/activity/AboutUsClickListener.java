/*
 * Forwards the host activity's own "url" intent extra to WebViewActivity, adding a fixed Chinese
 * title string.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View view) {
        // A missing extra gives null, and that null is forwarded unchanged.
        String stringExtra = this.activity.getIntent().getStringExtra("url");
        this.activity.startActivity(new Intent(this.activity, WebViewActivity.class).putExtra("url", stringExtra).putExtra("title", "公司简介"));
    }
}
