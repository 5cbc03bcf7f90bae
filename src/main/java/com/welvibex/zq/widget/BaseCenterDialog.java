/*
 * Base for dialogs shown in the centre of the screen. The constructor inflates the layout once.
 * Each call to show builds a new AlertDialog, lets the subclass bind the same content view, then
 * sizes the window. The dismiss handler clears the dialog field and passes the event on to the
 * optional onDismissListener.
 */
package com.welvibex.zq.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvibex.zq.util.DeviceUtil;

import java.lang.ref.WeakReference;

public abstract class BaseCenterDialog implements View.OnClickListener {
    protected LayoutInflater inflater;
    DialogInterface.OnDismissListener onDismissListener;
    AlertDialog         dialog;
    private WeakReference<Context> contextRef;
    private View        contentView;

    public BaseCenterDialog(Context context, @LayoutRes int layoutRes) {
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layoutRes, null);
    }

    public abstract void bindView(View view);

    public final void show() {
        Context context = contextRef.get();
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is sized and given content, and setContentView
        // then replaces the builder's default layout.
        dialog.show();

        dialog.setOnDismissListener(new DialogDismissHandler(this));

        bindView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Example: a screen 1080 pixels wide gives a window 864 pixels wide, and the height
        // follows the content.
        dialog.getWindow().setLayout((int)(DeviceUtil.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The one content view is reused on every show, so it is first detached from the previous
        // dialog. Adding a view that still has a parent throws.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
    }

    /**
     * Does nothing before show, after a dismissal has cleared the field, or while the dialog is
     * hidden.
     */
    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
