/*
 * Callback contract for an account action screen, covering loading, error, toast, empty and retry
 * states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;

public interface AccountActionView extends DataViewHolder {
    void showLoading();

    void showError(String msg);

    void hideLoading();

    void showToast(String msg);

    void showEmpty();

    void showRetry();
}
