package com.welvibex.zq.fragment;

import android.view.View;

/**
 * Folds or unfolds the product series of one product set.
 */
final class ExpandToggleListener implements View.OnClickListener {
    final ProductProductFragment.ProductSetAdapter adapter;
    final int position;

    ExpandToggleListener(ProductProductFragment.ProductSetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.expanded.set(position, !adapter.expanded.get(position));
        adapter.notifyDataSetChanged();
    }
}
