/*
 * On success, shows a PeerFollowDialog with the returned fans for the viewed profile, re-enables
 * the add-follow button and sets a RESULT_OK result carrying the viewed user's uuid. On failure it
 * shows the error, re-enables the button and clears addFollowPending.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.PeerFollowDialog;
import com.zhongqian.zq.R;

import java.util.List;

final class RecommendedFansCallback implements ApiCallback {

    final OthersHomePageActivity activity;

    RecommendedFansCallback(OthersHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to a raw List, so the dialog receives whatever element type the
        // request produced.
        List fans = (List) result;
        PeerFollowDialog dialog = new PeerFollowDialog(activity, activity, fans, activity.profile);
        // The activity is registered to hear when the dialog is dismissed.
        dialog.onDismissListener = activity;
        dialog.show();
        activity.findViewById(R.id.text_add_follow).setEnabled(true);
        Intent data = new Intent();
        data.putExtra("uuid", activity.userId);
        data.setClass(activity, RecommendedFansActivity.class);
        // The activity is not finished here, so the result reaches the caller only when the
        // activity finishes later.
        activity.setResult(Activity.RESULT_OK, data);
    }

    @Override
    public final void onFailure(String errorMsg, int statusCode) {
        activity.toastIfAny(errorMsg);
        activity.findViewById(R.id.text_add_follow).setEnabled(true);
        activity.addFollowPending = false;
    }

}
