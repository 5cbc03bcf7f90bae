package com.welvibex.zq.view;

/**
 * Declares the same four methods as LoadableView separately; neither interface extends the other.
 */
public interface StatusView {
    void showLoading();

    void showError(String msg);

    void hideLoading();

    void showEmpty();
}
