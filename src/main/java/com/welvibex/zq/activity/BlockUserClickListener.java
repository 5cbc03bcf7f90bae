/*
 * Click handler for OthersHomePageActivity's confirmation dialog. It closes the dialog if it is
 * still showing and turns on the loading state. It then sends an addblack request for the viewed
 * user's userId, and BlockUserCallback receives the reply.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;

final class BlockUserClickListener implements android.view.View.OnClickListener {
    final OthersHomePageActivity activity;
    final AlertDialog dialog;

    BlockUserClickListener(OthersHomePageActivity othershomepageactivity, AlertDialog alertdialog)
    {
        activity = othershomepageactivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        if (dialog.isShowing())
            dialog.cancel();
        activity.showLoading(true);
        // The request is built from the endpoint enum and the activity, and userId must be put
        // before execute so that it is sent.
        ApiRequest request = ApiFactory.request(ApiEnum.addblack, activity);
        request.put("userId", activity.userId);
        request.execute(new BlockUserCallback(this));
    }
}
