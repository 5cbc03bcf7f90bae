/*
 * Hosts a WebView for the fragment's url, with JavaScript on and MyJavaScriptInterface exposed as
 * clickListener, and forwards pause, resume and destroy to it. PageWebViewClient lets only the
 * fragment's own url load in place: other web links open in WebViewActivity, and other schemes go
 * to the system. An EventBus event tagged "update_url" reloads the current page.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welvibex.zq.activity.MyJavaScriptInterface;
import com.welvibex.zq.activity.MyWebViewClient;
import com.welvibex.zq.activity.WebViewActivity;
import com.zhongqian.zq.R;

import org.simple.eventbus.Subscriber;

public final class WebViewFragment extends BaseFragment {
    private String url;
    private WebView webView;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_webview, null);
        webView = (WebView) view.findViewById(R.id.web_view);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(false);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            settings.setSupportMultipleWindows(false);
            webView.setWebViewClient(new PageWebViewClient(getActivity()));
            webView.addJavascriptInterface(new MyJavaScriptInterface(getActivity()), "clickListener");
        }

        // Nothing is loaded when url is null or empty, so the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Exceptions, including a NullPointerException when webView is null, are printed and
            // ignored so the lifecycle call completes. WebView.onResume is called only from API
            // 11.
            webView.resumeTimers();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // pauseTimers pauses timers for every WebView in the process, not only this one.
            webView.pauseTimers();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            webView.setVisibility(View.GONE);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any posted int triggers the reload, which needs both a non-null url and a non-null view.
     */
    @Subscriber(tag = "update_url")
    public final void reload(int num) {
        if (url != null && webView != null)
            webView.reload();
    }

    private class PageWebViewClient extends MyWebViewClient {
        public PageWebViewClient(Activity activity) {
            super(activity);
        }

        /**
         * Neither error callback calls super, so MyWebViewClient's versions do not run, and a
         * failed load or HTTP error leaves the page as the WebView shows it.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means this WebView does not load the URL itself.
            boolean override = true;
            // Web links and the bundled error page are checked against the fragment's url. An
            // exact match returns false, so the WebView loads it in place. Any other such URL
            // opens in a new WebViewActivity under the "url" extra, and this page stays where it
            // is.
            if (url.startsWith("http:") || url.startsWith("https:") || "file:///android_asset/html/error.html".equals(url)) {
                if (!TextUtils.isEmpty(WebViewFragment.this.url) && WebViewFragment.this.url.equals(url)) {
                    override = false;
                } else {
                    WebViewFragment.this.startActivity(new Intent(WebViewFragment.this.getActivity(), WebViewActivity.class)
                            .putExtra("url", url));
                }
            } else {
                // Schemes such as tel: go to a browsable system activity. If starting it throws,
                // the URL is dropped, as the WebView cannot load it.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    WebViewFragment.this.startActivity(intent);
                } catch (Exception e) {
                }
            }
            return override;
        }
    }
}
