/*
 * Shows a centred AlertDialog asking the user to pick one follow group for a Peer through a
 * SingleChoiceAdapter, and reports the pick via PeerFollowCallback. show() builds no dialog when
 * the context has been collected, the group list is null or empty, or peer is null. The
 * autoSubscribe flag, false with the four-argument constructor, decides in the OK listener whether
 * onSelect or a subscribe callback runs. The item, OK and cancel listeners read this object's
 * fields when clicked.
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
import android.widget.TextView;

import com.welvibex.zq.adapter.SingleChoiceAdapter;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.util.DeviceUtil;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PeerFollowDialog {

    /**
     * Weak reference, so this object does not keep the context from being collected; show()
     * returns once it has been.
     */
    private WeakReference<Context> contextRef;

    List<Lol> groups;
    PeerFollowCallback callback;
    boolean autoSubscribe;
    Peer peer;

    public interface PeerFollowCallback {
        void onSelect(Peer peer, Lol group);
        void onSubscribe(Peer peer);
        void onSubscribeWithGroup(Peer peer, Lol group);
    }

    public PeerFollowDialog(Context context, PeerFollowCallback callback, List<Lol> groups, Peer peer) {
        this(context, callback, groups, peer, false);
    }

    public PeerFollowDialog(Context context, PeerFollowCallback callback, List<Lol> groups, Peer peer, boolean autoSubscribe) {
        this.contextRef = new WeakReference<>(context);
        this.groups = groups;
        this.callback = callback;
        this.peer = peer;
        this.autoSubscribe = autoSubscribe;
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

        if (peer == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        int width = DeviceUtil.getScreenWidth();
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.show();

        // Taken from the field at this moment; assigning onDismissListener after show() does not
        // affect this dialog.
        dialog.setOnDismissListener(onDismissListener);

        View view = View.inflate(context, R.layout.alert_dialog_follow, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        int l = 60;

        // Dialog width is screen width less l, e.g. 720 gives 660; height wraps content.
        window.setLayout(width - l, height);
        dialog.setContentView(view);

        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        descriptionView.setText(R.string.add_follow);
        view.findViewById(R.id.description).setVisibility(View.VISIBLE);
        ListView listView = (ListView) view.findViewById(R.id.my_listView);

        SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, groups);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PeerFollowItemClickListener(this, adapter));

        view.findViewById(R.id.text_cancel).setOnClickListener(new PeerFollowCancelListener(this, dialog));
        view.findViewById(R.id.text_ok).setOnClickListener(new PeerFollowOkListener(this, adapter, context, dialog));
    }

    /**
     * Left null, the dialog gets no dismiss listener.
     */
    public DialogInterface.OnDismissListener onDismissListener;
}
