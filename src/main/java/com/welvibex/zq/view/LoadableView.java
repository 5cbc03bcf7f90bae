/*
 * Basic loading, error and empty states, with no data payload or DataViewHolder parent.
 */
package com.welvibex.zq.view;

public interface LoadableView {
    void showLoading();

    void showError(String msg);

    void hideLoading();

    void showEmpty();
}
