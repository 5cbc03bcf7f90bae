/*
 * Shows a centred confirmation AlertDialog with a description text and OK and cancel buttons, and
 * reports the choice to GroupConfirmCallback. OK passes back the itemId and index given at
 * construction, so the caller can tell which item was confirmed; cancel calls onCancel. show()
 * does nothing once the weakly held context is gone.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.util.DeviceUtil;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;

public final class GroupConfirmDialog {

    private WeakReference<Context> contextRef;

    GroupConfirmCallback callback;
    String itemId;
    private String depictionText;
    int index;


    public interface GroupConfirmCallback {
        void onConfirm(String itemId, int index);
        void onCancel();
    }

    public GroupConfirmDialog(Context context, GroupConfirmCallback callback, String depiction, String itemId, int index) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.itemId = itemId;
        this.depictionText = depiction;
        this.index = index;
    }

    public final void show() {
        if (contextRef == null) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        final int width = DeviceUtil.getScreenWidth();
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.show();
        View view = View.inflate(context, R.layout.group_dialog_layout, null);
        Window window=dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Dialog width is screen width less 60, e.g. 1080 gives 1020; height wraps content.
        window.setLayout(width - 60, height);
        dialog.setContentView(view);

        TextView description = (TextView) view.findViewById(R.id.text_depiction);
        description.setText(depictionText);

        // Both listeners read callback, itemId and index from this object at click time, so later
        // changes to those fields are seen.
        view.findViewById(R.id.text_cancel).setOnClickListener(new GroupConfirmCancelListener(this, dialog));
        view.findViewById(R.id.text_ok).setOnClickListener(new GroupConfirmOkListener(this, dialog));
    }
}
