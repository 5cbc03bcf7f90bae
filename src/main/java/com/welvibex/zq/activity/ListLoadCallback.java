/*
 * Appends each page of contact search results to the holder's list and updates the result list
 * view. Both outcomes stop the pull-to-refresh indicator and hide the loading dialog.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

class ListLoadCallback implements ApiCallback {

    final ContactSearchHolder holder;

    ListLoadCallback(ContactSearchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        List contacts = (List) result;
        holder.list.addAll(contacts);
        holder.activity.seekLayout.setVisibility(View.GONE);
        holder.activity.adapter.notifyDataSetChanged();
        holder.resultList.stopRefresh();
        // The next page starts loading only while the request reports more results.
        if (holder.request.hasMore()) {
            holder.resultList.startLoading();
        }
        // The adapter is set on the list again after the data change, binding it to the activity's
        // shared adapter.
        holder.resultList.setAdapter(holder.activity.adapter);
        holder.activity.hideLoadingDialog();
    }

    @Override
    public void onFailure(String message, int httpStatus) {
        holder.activity.toastIfAny(message);
        holder.resultList.stopRefresh();
        holder.activity.hideLoadingDialog();
    }
}
