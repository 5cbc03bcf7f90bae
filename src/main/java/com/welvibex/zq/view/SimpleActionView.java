package com.welvibex.zq.view;

/**
 * Has the same states as LoadableView plus onCreateSuccess and showRetry, but does not extend it.
 */
public interface SimpleActionView {
    void showLoading();

    void showMessage(String msg);

    void onCreateSuccess(String title, String msg);

    void hideLoading();

    void showEmpty();

    void showRetry();
}
