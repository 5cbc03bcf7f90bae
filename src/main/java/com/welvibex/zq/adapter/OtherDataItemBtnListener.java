/*
 * Debounced click listener built for an OtherDataImageRecyclerListAdapter button holder. doClick
 * ignores the clicked view and calls the holder's onBtnClicked with no arguments. The injector
 * reference is stored alongside the holder.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherDataItemBtnListener extends DebouncingOnClickListener {
    final OtherDataImageRecyclerListAdapter$ItemBtnHolder$$ViewInjector injector;
    final OtherDataImageRecyclerListAdapter.ItemBtnHolder holder;

    OtherDataItemBtnListener(OtherDataImageRecyclerListAdapter$ItemBtnHolder$$ViewInjector paramViewInjector, OtherDataImageRecyclerListAdapter.ItemBtnHolder paramItemBtnHolder) {
        this.injector = paramViewInjector;
        this.holder = paramItemBtnHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onBtnClicked();
    }
}
