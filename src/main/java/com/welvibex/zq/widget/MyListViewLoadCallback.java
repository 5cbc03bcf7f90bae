/*
 * Load callback for MyListView that passes each result or failure to the view's listCallback when
 * one is set, then updates the view: after success it shows the loading state if the loader has
 * more, otherwise stops refreshing; after failure it stops refreshing.
 */
package com.welvibex.zq.widget;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class MyListViewLoadCallback implements ApiCallback<List<?>> {
    final MyListView listView;

    MyListViewLoadCallback(MyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onSuccess(List<?> items) {
        if (listView.listCallback != null) {
            listView.listCallback.onSuccess(items);
        }

        if (listView.loader.hasMore()) {
            listView.showLoadingState();
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode) {
        if (listView.listCallback != null) {
            listView.listCallback.onFailure(errorMsg, errorCode);
        }

        listView.stopRefresh();
    }
}
