package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.util.LinkSpanUtil;
import com.zhongqian.zq.R;

/**
 * Opens the registration protocol page in a web view.
 */
final class LicenseClickCallback implements LinkSpanUtil.ClickCallback {
	final RegisterActivity activity;

	LicenseClickCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The key "registrationProtrcol" must match the map key exactly as it is spelled.
		activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", activity.inviteCodeMap.get("registrationProtrcol")).putExtra("title", activity.getString(R.string.protocol_text1)));
	}
}
