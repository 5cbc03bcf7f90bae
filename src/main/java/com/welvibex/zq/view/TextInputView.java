/*
 * Minimal text screen: shows a text value, message strings and loading state.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;

public interface TextInputView extends DataViewHolder {
    void showLoading();

    void showMessage(String msg);

    void hideLoading();

    void showText(String text);
}
