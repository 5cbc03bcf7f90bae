/*
 * Extends TextInputView with empty and retry states; all text and loading callbacks are inherited.
 */
package com.welvibex.zq.view;

public interface ValidatedTextInputView extends TextInputView {
    void showEmpty();

    void showRetry();
}
