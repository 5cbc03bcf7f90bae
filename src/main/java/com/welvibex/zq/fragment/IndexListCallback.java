/*
 * Loads a fresh list of products into the index fragment and then re-enables the change button.
 * The button is re-enabled whether the request succeeds or fails.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.WrapperListAdapter;

import com.welvibex.zq.api.page.ActivityCallback;

import java.util.List;

final class IndexListCallback extends ActivityCallback {
    final IndexFragment fragment;

    IndexListCallback(IndexFragment fragment, Activity activity) {
        super(activity);

        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        if (list != null) {
            // The contents are replaced, not appended. The list view's adapter is a wrapper, so
            // the inner BaseAdapter is unwrapped and told to redraw.
            fragment.products.clear();
            fragment.products.addAll(list);
            ((BaseAdapter) ((WrapperListAdapter) fragment.productList.getAdapter())
                    .getWrappedAdapter()).notifyDataSetChanged();
        }

        // Re-enabled on both paths, so a null result or a failure never leaves the button
        // disabled.
        fragment.changeButton.setEnabled(true);
    }

    @Override
    public final void onFailure(String message, int code) {
        fragment.changeButton.setEnabled(true);
    }
}
