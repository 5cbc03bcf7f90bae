/*
 * Holds a choice dialog's inputs: the context, the callback told on confirm or cancel, and the
 * child position handed back to that callback.
 */
package com.welvibex.zq.widget;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ChoiceDialogParams {

    public interface ChoiceCallback {
        void onConfirm(int childPos);
        void onCancel(int childPos);
    }

    /**
     * Held weakly, so keeping these params does not keep the context alive, and get() can return
     * null.
     */
    public WeakReference<Context> contextRef;
    ChoiceCallback             callback;
    int                        position;

    public ChoiceDialogParams(Context context, ChoiceCallback callback, int childPos) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.position = childPos;
    }

}
