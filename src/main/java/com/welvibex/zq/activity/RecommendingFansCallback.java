/*
 * Shows a single-choice dialog of follow candidates for a recommended peer once the candidate list
 * arrives. A RecommendPeerDialog holds the context, candidates and dismiss listener, and this
 * callback builds an AlertDialog from them. The item, cancel and confirm listeners it wires share
 * that dialog object and the list adapter. On failure, the message is toasted and the activity's
 * followInProgress flag is cleared.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvibex.zq.adapter.SingleChoiceAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.RecommendingPeer;
import com.welvibex.zq.util.DeviceUtil;
import com.welvibex.zq.widget.ConcernItemClickListener;
import com.welvibex.zq.widget.DialogCancelListener;
import com.welvibex.zq.widget.DialogConfirmListener;
import com.welvibex.zq.widget.RecommendPeerDialog;
import com.zhongqian.zq.R;

import java.util.List;

class RecommendingFansCallback implements ApiCallback {

    final RecommendedFansActivity activity;
    final RecommendingPeer peer;

    RecommendingFansCallback(RecommendedFansActivity activity, RecommendingPeer peer) {
        this.activity = activity;
        this.peer = peer;
    }

    @Override
    public void onSuccess(Object result) {
        List candidates = (List) result;
        RecommendPeerDialog dialog = new RecommendPeerDialog(activity, activity, candidates, peer);
        dialog.onDismissListener = activity;
        // Nothing is shown when there is no context reference, or when the candidate list is null
        // or empty.
        if (dialog.contextRef != null && dialog.candidates != null && !dialog.candidates.isEmpty()) {
            Context context = dialog.contextRef.get();
            // The referenced context may already be gone, in which case no dialog is built.
            if (context != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                int screenWidth = DeviceUtil.getScreenWidth();
                // Layout and content are applied after show(), because AlertDialog installs its
                // own content while showing and a later setContentView replaces it.
                alertDialog.show();
                alertDialog.setOnDismissListener(dialog.onDismissListener);
                View view = View.inflate(context, R.layout.alert_dialog_follow, null);
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                // The dialog is 60 pixels narrower than the screen, for example 1020 on a
                // 1080-wide screen, with wrap-content height.
                alertDialog.getWindow().setLayout(screenWidth - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
                alertDialog.setContentView(view);
                view.findViewById(R.id.description).setVisibility(View.VISIBLE);
                ListView listView = (ListView) view.findViewById(R.id.my_listView);
                SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, dialog.candidates);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new ConcernItemClickListener(dialog, adapter));
                view.findViewById(R.id.text_cancel)
                        .setOnClickListener(new DialogCancelListener(dialog, alertDialog));
                view.findViewById(R.id.text_ok)
                        .setOnClickListener(new DialogConfirmListener(dialog, adapter, context, alertDialog));
            }
        }
    }

    @Override
    public void onFailure(String message, int httpStatus) {
        activity.toastIfAny(message);
        // Clearing the flag lets a new follow attempt start after this one failed.
        activity.followInProgress = false;
    }
}
