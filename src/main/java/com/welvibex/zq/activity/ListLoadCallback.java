package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

/**
 * Handles one page of contacts for a paged list and updates the list and loading views on both
 * outcomes.
 */
class ListLoadCallback implements ApiCallback {

    final ContactSearchHolder holder;

    ListLoadCallback(ContactSearchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        List contacts = (List) result;
        // Appends instead of replacing, so later pages add to earlier ones.
        holder.items.addAll(contacts);
        holder.pagedView.emptyView.setVisibility(View.GONE);
        holder.pagedView.adapter.notifyDataSetChanged();
        holder.listView.stopRefresh();
        // Load-more is started only while the pager reports further pages.
        if (holder.pager.hasMore()) {
            holder.listView.startLoading();
        }
        holder.listView.setAdapter(holder.pagedView.adapter);
        holder.pagedView.hideLoading();
    }

    @Override
    public void onFailure(String message, int httpStatus) {
        // Items already loaded stay in the list on failure.
        holder.pagedView.showError(message);
        holder.listView.stopRefresh();
        holder.pagedView.hideLoading();
    }
}
