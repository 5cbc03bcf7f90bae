/*
 * Holds the inputs for an update prompt: the message to show, the URL, whether the prompt may be
 * cancelled, the callback whose onStart takes a URL, and the context.
 */
package com.welvibex.zq.widget;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class UpdateDialogParams {
    public interface UpdateCallback {
        void onStart(String url);
    }

    public boolean           cancelable;
    /**
     * Held weakly, so these params do not keep the context alive, and get() can return null.
     */
    public WeakReference<Context> contextRef;
    public String                 content;
    public String                 url;
    /**
     * Package-private, unlike the other fields, so only code in this package can reach it.
     */
    UpdateCallback                callback;

    public UpdateDialogParams(Context context, String content, String url, boolean cancelable, UpdateCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.content = content;
        this.url = url;
        this.cancelable = cancelable;
        this.callback = callback;
    }
}
