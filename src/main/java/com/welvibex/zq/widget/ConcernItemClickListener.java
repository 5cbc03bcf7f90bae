/*
 * Stores the tapped row position as the adapter's single selection when an item in the dialog's
 * choice list is clicked; DialogConfirmListener later reads that position to pick a candidate.
 */
package com.welvibex.zq.widget;

import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.adapter.SingleChoiceAdapter;

public final class ConcernItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendPeerDialog dialog;
    final SingleChoiceAdapter adapter;

    public ConcernItemClickListener(RecommendPeerDialog dialog, SingleChoiceAdapter adapter) {
        super();
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        this.adapter.setSelectedPosition(pos);
    }
}
