/*
 * Live search on the seek friend screen. Each change in the username field stores the text as the
 * q parameter of the paged request and shows the result list. An empty field hides the list,
 * clears its rows and refreshes the adapter.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.widget.MyListView;

import java.util.List;

final class SeekFriendTextWatcher implements TextWatcher {
    final SeekFriendActivity activity;
    final MyListView listView;
    final PagedRequest apiClient;
    final List items;

    SeekFriendTextWatcher(SeekFriendActivity activity, MyListView listView, PagedRequest apiClient, List items) {
        this.activity = activity;
        this.listView = listView;
        this.apiClient = apiClient;
        this.items = items;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final void afterTextChanged(Editable s) {
        listView.setVisibility(View.VISIBLE);
        apiClient.put("q", activity.usernameInput.getText().toString());
        // Every edit builds a new PeerListLoadCallback and re-registers the editor action and pull
        // listeners with it. This way, keyboard search and list paging both load through a
        // callback made for the current query.
        final PeerListLoadCallback securedCallback = new PeerListLoadCallback(this);
        activity.usernameInput.setOnEditorActionListener(new SeekFriendEditorActionListener(this, securedCallback));
        listView.setOnPullListener(new SeekFriendPullListener(this, securedCallback));
        if (activity.usernameInput.getText().toString().equals("")) {
            listView.setVisibility(View.GONE);
            items.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
