/*
 * Passes web view downloads to any app that handles ACTION_VIEW for the URL. URLs starting with
 * "http", which includes https, are passed on; null or other schemes are ignored, as are the
 * header and size details.
 */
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
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength)
    {
        if (url != null && url.startsWith("http"))
        {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}
