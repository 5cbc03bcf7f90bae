/*
 * Record list callbacks pass only a count, not items, alongside loading, toast, empty and retry
 * states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;

public interface RecordListView extends DataViewHolder {
    void showLoading();

    void showRecords(int count);

    void showToast(String msg);

    void hideLoading();

    void showEmpty();

    void showRetry();
}
