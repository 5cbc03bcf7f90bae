/*
 * Debounced click listener for an image item in OtherDataImageRecyclerListAdapter. Each click that
 * reaches doClick triggers the holder's onImageClicked, and the clicked view is not passed on.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherDataItemImageListener extends DebouncingOnClickListener {
    final OtherDataImageRecyclerListAdapter$ItemHolder$$ViewInjector injector;
    final OtherDataImageRecyclerListAdapter.ItemHolder holder;

    OtherDataItemImageListener(OtherDataImageRecyclerListAdapter$ItemHolder$$ViewInjector paramViewInjector, OtherDataImageRecyclerListAdapter.ItemHolder paramItemHolder) {
        this.injector = paramViewInjector;
        this.holder = paramItemHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onImageClicked();
    }
}
