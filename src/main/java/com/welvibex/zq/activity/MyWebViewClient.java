/*
 * Controls navigation and certificate handling for a WebView. http and https links load inside the
 * view, and any other scheme is offered to an outside app. Any SSL error cancels the load, and a
 * client-certificate request goes ahead without a certificate.
 */
package com.welvibex.zq.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class MyWebViewClient extends WebViewClient {
    private String TAG = getClass().getSimpleName();
    private WeakReference<Activity> activityWeakReference;

    public MyWebViewClient(Activity activity) {
        if(activity == null) {
            throw new IllegalArgumentException();
        }
        activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean video = false;
        if(!(url.startsWith("http:") || url.startsWith("https:"))) {
            //非 http(s) 链接尝试交给外部应用打开
            try {
                activityWeakReference.get().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                video = true;
            } catch (Exception e) {
                video = true;
            }
        }
        return video;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        error.toString();
        // Any certificate error stops the page load.
        handler.cancel();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null key and null chain let the connection continue without sending a client
            // certificate.
            request.proceed(null, null);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }
}
