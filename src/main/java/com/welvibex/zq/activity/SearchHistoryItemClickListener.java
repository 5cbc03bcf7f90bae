/*
 * Item-click handler for the search history list that runs the search again through the presenter.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SeekUserAndGroupActivity activity;

    SearchHistoryItemClickListener(SeekUserAndGroupActivity seekUserAndGroupActivity) {
        this.activity = seekUserAndGroupActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The query is the current text of the search box; the clicked row and position are not
        // read.
        this.activity.presenter.search(this.activity.searchText.getText().toString());
    }
}
