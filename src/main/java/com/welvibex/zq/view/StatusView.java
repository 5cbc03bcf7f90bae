package com.welvibex.zq.view;

/**
 * Send status callbacks, declared apart from LoadableView; neither interface extends the other.
 */
public interface StatusView {
    void onSendFailed();

    void onSendFailedWithMessage(String msg);

    void hideLoading();

    void showEmpty();
}
