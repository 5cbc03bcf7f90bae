package com.welvibex.zq.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class WebViewDownloadListener implements DownloadListener
{
    final WebViewActivity activity;

    WebViewDownloadListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String s, final String s2, final String s3, final String s4, final long n)
    {
        // Hands the download to an external app through ACTION_VIEW. Null or non-http URLs are
        // ignored, and https passes because it starts with "http".
        if (s != null && s.startsWith("http"))
        {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
        }
    }
}
