/*
 * Rewires the user search after each edit. The query text goes into the paged request under q, and
 * new editor-action and pull listeners are given one fresh RelationalPeerListCallback over the
 * same results list. Loading itself is started by those listeners.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.widget.MyListView;

import java.util.List;

final class UserSeekTextWatcher implements TextWatcher {

    final UserSeekActivity activity;

    final MyListView listView;

    final PagedRequest api;

    final List results;

    UserSeekTextWatcher(UserSeekActivity activity, MyListView listView, PagedRequest api, List results) {
        this.activity = activity;
        this.listView = listView;
        this.api = api;
        this.results = results;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        listView.setVisibility(View.VISIBLE);
        // The query is stored before the listeners are rebuilt, so a later search or pull uses the
        // latest text.
        api.put("q", activity.searchInput.getText().toString());
        RelationalPeerListCallback callback = new RelationalPeerListCallback(this);
        activity.searchInput.setOnEditorActionListener(new UserSeekEditorActionListener(this, callback));
        listView.setOnPullListener(new UserSeekPullListener(this, callback));
        // Emptied input hides the list and drops the old results, overriding the VISIBLE state set
        // at the top.
        if (activity.searchInput.getText().toString().equals("")) {
            listView.setVisibility(View.GONE);
            results.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
