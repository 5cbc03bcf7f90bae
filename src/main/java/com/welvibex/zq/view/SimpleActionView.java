package com.welvibex.zq.view;

/**
 * Has the same states as LoadableView plus showResult and showRetry, but does not extend it.
 */
public interface SimpleActionView {
    void showLoading();

    void showError(String msg);

    void showResult(String title, String msg);

    void hideLoading();

    void showEmpty();

    void showRetry();
}
