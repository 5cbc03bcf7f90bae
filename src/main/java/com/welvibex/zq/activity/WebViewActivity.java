/*
 * In-app browser for a URL passed in the intent. onCreate appends device and version query
 * parameters, configures the WebView with JavaScript, no caching and a bridge object named
 * "clickListener", and loads the page. The title comes from the intent as a string or a resource
 * id; when neither is set, page titles are shown and cached per URL by the chrome and page
 * clients. The back button and back key walk the WebView history before leaving. File picks
 * requested by pages use request code 1, and onActivityResult hands the result to whichever stored
 * callback is set. Lifecycle methods pause, resume and destroy the WebView.
 */
package com.welvibex.zq.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zhongqian.zq.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private TextView titleView;
    private String title;
    private String url;
    private Map<String, String> titleCache;
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        findViewById(R.id.save).setVisibility(View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(this);

        url = getIntent().getStringExtra("url");
        titleCache = new HashMap<>();
        // A URL that has a query gets "&device=android", and one without gets "?device=android";
        // for example "a/b?x=1" becomes
        // "a/b?x=1&device=android&versionname=3.0.0&versioncode=115".
        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("?") >= 0) {
                url += "&device=android";
            } else {
                url += "?device=android";
            }
            //增加版本参数
            url += "&versionname=3.0.0&versioncode=115";
        }
        webView = (WebView) findViewById(R.id.web_view);
        titleView = (TextView) findViewById(R.id.title);
        // The "title" extra may be a String or an int resource id; when it is not a String,
        // getStringExtra yields null and the int path is tried, with ids of 0 or less ignored.
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            int titleResId = getIntent().getIntExtra("title", 0);
            if (titleResId > 0)
                title = getString(titleResId);
        }
        titleView.setText(title);
        if (webView != null) {
            // The cache is cleared on each creation and caching is off, so every load fetches from
            // the network.
            webView.clearCache(true);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            MyJavaScriptInterface mjsi=new MyJavaScriptInterface(this);
            // Page scripts reach the MyJavaScriptInterface object under the name "clickListener".
            webView.addJavascriptInterface(mjsi, "clickListener");
            webView.setWebChromeClient(new ChromeClient());
            webView.setWebViewClient(new PageClient(this));
            webView.setDownloadListener(new WebViewDownloadListener(this));
        }
        webView.requestFocus();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        CookieManager.getInstance();
    }


    @Override
    public void onClick(View v) {
        // The back button first steps back in page history; only with no history left does it fall
        // through to the base click handling.
        switch (v.getId()) {
            case R.id.btn_back:
                if(goBackIfPossible()){
                    return;
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed, and only while the WebView has history; every
        // other key goes to the base class.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if(goBackIfPossible()){
                            return true;
                        }
                        break;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Code 1 is the file chooser; a cancelled pick or a missing intent delivers null. Each
        // callback is cleared after one delivery so the same pick is never reported twice.
        if (requestCode == 1) {
            if(null != filePathCallback) {
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
            if(null != filePathCallbacks) {
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                filePathCallbacks.onReceiveValue(result == null ? null : new Uri[]{result});
                filePathCallbacks = null;
            }
        } else {
            // Other codes, including 0 from the login screen launched on a 401, go to the base
            // class.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Used only when no fixed title exists; the first title received for a URL is cached, and
     * later titles for that URL are replaced by the cached one.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                String pageUrl = view.getUrl();
                if (WebViewActivity.this.titleCache.containsKey(pageUrl)) {
                    WebViewActivity.this.titleView.setText(WebViewActivity.this.titleCache.get(pageUrl));
                } else {
                    WebViewActivity.this.titleCache.put(pageUrl, title);
                    WebViewActivity.this.titleView.setText(title);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, WebChromeClient.FileChooserParams fileChooserParams) {
            WebViewActivity.this.filePathCallbacks = filePathCallbacks;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebViewActivity.this.startActivityForResult( Intent.createChooser( i, "File Browser" ), 1);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            WebViewActivity.this.filePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebViewActivity.this.startActivityForResult( Intent.createChooser( i, "File Chooser" ), 1);
        }
        /**
         * Unlike the other two overloads, this one allows any file type; acceptType and capture
         * are ignored by all of them.
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            WebViewActivity.this.filePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebViewActivity.this.startActivityForResult( Intent.createChooser( i, "File Browser" ), 1);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            WebViewActivity.this.filePathCallback = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebViewActivity.this.startActivityForResult( Intent.createChooser( i, "File Chooser" ), 1);
        }
    }

    /**
     * Adds title restoration and authentication handling on top of MyWebViewClient.
     */
    private class PageClient extends MyWebViewClient {
        public PageClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Shows the cached title as soon as a known URL starts loading, before onReceivedTitle
            // fires.
            if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                if (WebViewActivity.this.titleCache.containsKey(url)) {
                    WebViewActivity.this.titleView.setText(WebViewActivity.this.titleCache.get(url));
                }
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, final String host, final String realm) {
            // Every HTTP authentication challenge is refused without credentials.
            handler.cancel();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            switch (error.getErrorCode()) {
                case 401:
                    WebViewActivity.this.startActivityForResult(new Intent(WebViewActivity.this, LoginOrRegisterActivity.class), 0);
                    break;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
        {
            // An HTTP 401 response opens the login screen with request code 0; other statuses are
            // ignored here.
            switch (errorResponse.getStatusCode()) {
                case 401:
                    WebViewActivity.this.startActivityForResult(new Intent(WebViewActivity.this, LoginOrRegisterActivity.class), 0);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy().
            ViewGroup vg = (ViewGroup) (webView.getParent());
            if (vg != null)
                vg.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // pauseTimers pauses the timers of every WebView in the process, not just this one; any
        // exception here is swallowed so super.onPause still runs.
        try {
            webView.pauseTimers();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onPause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes both the process-wide timers and this view; errors are swallowed in the same way
        // as in onPause.
        try {
            webView.resumeTimers();
            webView.onResume();
        } catch (Exception e) {
        }
    }
}
