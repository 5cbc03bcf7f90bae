/*
 * Shows a web page from url in an embedded WebView with JavaScript on, zoom off and an object
 * exposed to scripts as "clickListener". Lifecycle callbacks pause, resume and destroy the
 * WebView, and an "update_url" event reloads it. PageWebViewClient keeps only the fragment's own
 * url in place, sending other http(s) links to WebViewActivity and other schemes to an ACTION_VIEW
 * intent.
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

public final class ProductWebViewFragment extends BaseFragment {
	String url;
	WebView webView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_product_webview, null);
		webView = (WebView) rootView.findViewById(R.id.web_view);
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
		// The page loads only when url was set before the view is created; otherwise the WebView
		// stays blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		try {
			// resumeTimers and pauseTimers act on all WebViews in the process, while onResume and
			// onPause (API 11 and up) act on this one; exceptions are printed, not thrown.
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

	@Subscriber(tag = "update_url")
	public final void reload(int i) {
		// Reloads the current page only when a url was set and the view exists.
		if (url != null && webView != null) {
			webView.reload();
		}
	}

	private class PageWebViewClient extends MyWebViewClient {
		public PageWebViewClient(Activity activity) {
			super(activity);
		}

		/**
		 * Left empty without calling super, so these errors skip MyWebViewClient's handling.
		 */
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String _url) {
			// Returning true stops the WebView from loading the link itself. For example, a tel:
			// link goes to an ACTION_VIEW intent, and a failure to start it is ignored. The
			// bundled error page and any http(s) link other than url open in WebViewActivity. Only
			// url itself returns false and loads here.
			if (!_url.startsWith("http:") && !_url.startsWith("https:") && !"file:///android_asset/html/error.html".equals(_url)) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
				} catch (Exception e) {
				}
			} else if (TextUtils.isEmpty(url) || !url.equals(_url)) {
				startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", _url));
			} else {
				return false;
			}
			return true;
		}
	}
}
