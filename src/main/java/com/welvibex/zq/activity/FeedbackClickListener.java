/*
 * Submit handler for the suggestion screen. It checks the network first, then checks for non-empty
 * text, then puts the text under "feedback" in the activity's request and executes it.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.NetworkStatusUtil;

final class FeedbackClickListener implements View.OnClickListener {
    final SuggestionActivity activity;

    FeedbackClickListener(SuggestionActivity suggestionActivity) {
        this.activity = suggestionActivity;
    }

    @Override
    public final void onClick(View view) {
        // The network status is read again on every tap and stored on the activity.
        this.activity.networkStatus = NetworkStatusUtil.getNetworkStatus(this.activity);
        if (this.activity.networkStatus == NetworkStatusUtil.NetworkStatus.none) {
            this.activity.toastIfAny("当前设备无网络");
        } else if ("".equals(this.activity.suggestionText.getText().toString())) {
            this.activity.toastIfAny("请输入反馈内容");
        } else {
            this.activity.request.put("feedback", this.activity.suggestionText.getText().toString());
            this.activity.request.execute(new FeedbackSubmitCallback(this));
        }
    }
}
