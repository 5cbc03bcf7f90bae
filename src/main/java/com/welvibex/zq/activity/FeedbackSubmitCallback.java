/*
 * Reports a feedback submission: success shows a thank-you toast and closes the screen, and
 * failure shows the message and leaves the screen open for another try.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class FeedbackSubmitCallback implements ApiCallback {
    FeedbackSubmitCallback(FeedbackClickListener feedbackClickListener) {
        this.feedbackClickListener = feedbackClickListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        feedbackClickListener.activity.toastIfAny("提交成功，谢谢反馈！");
        feedbackClickListener.activity.finish();
    }

    @Override
    public final void onFailure(String msg, int code) {
        feedbackClickListener.activity.toastIfAny(msg);
    }

    final FeedbackClickListener feedbackClickListener;
}
