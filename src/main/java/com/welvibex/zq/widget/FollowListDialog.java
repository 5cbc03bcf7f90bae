/*
 * Shows a centred AlertDialog listing follow groups through a FollowGroupAdapter and hands the
 * picked group, with the stored status, to FollowListCallback. show() builds no dialog when the
 * context has been collected or the group list is null or empty. Item, OK and cancel clicks go to
 * three package listeners that read groups, callback and status from this object when clicked.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvibex.zq.adapter.FollowGroupAdapter;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.util.DeviceUtil;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class FollowListDialog {

    /**
     * Weak reference, so this object does not keep the context from being collected; show()
     * returns once it has been.
     */
    private WeakReference<Context> contextRef;

    List<Lol> groups;
    FollowListCallback callback;
    SingleRelationalPeerWithStatus status;

    public interface FollowListCallback {
        void onSelect(SingleRelationalPeerWithStatus status, Lol group);
    }

    public FollowListDialog(Context context, FollowListCallback callback, List<Lol> groups, SingleRelationalPeerWithStatus status) {
        this.contextRef = new WeakReference<>(context);
        this.groups = groups;
        this.callback = callback;
        this.status = status;
    }

    public final void show() {
        if (contextRef == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (groups == null || groups.isEmpty()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        final int width = DeviceUtil.getScreenWidth();
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.show();

        // The field is read at this moment, so onDismissListener must be assigned before show() to
        // take effect.
        dialog.setOnDismissListener(this.onDismissListener);

        View view = View.inflate(context, R.layout.seek_alert_dialog_follow, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is DeviceUtil's screen width less 120, e.g. 1080 gives 960; height wraps content.
        window.setLayout(width - 120, height);
        dialog.setContentView(view);

        ListView listView = (ListView) view.findViewById(R.id.my_listView);

        FollowGroupAdapter adapter = new FollowGroupAdapter(context, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FollowListItemClickListener(this, adapter));

        view.findViewById(R.id.text_cancel).setOnClickListener(new FollowListCancelListener(this, dialog));
        view.findViewById(R.id.text_ok).setOnClickListener(new FollowListOkListener(this, adapter, context, dialog));
    }

    /**
     * Assigned by callers; left null, the dialog gets no dismiss listener.
     */
    public DialogInterface.OnDismissListener onDismissListener;

}
