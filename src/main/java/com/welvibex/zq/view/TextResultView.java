/*
 * Two string outputs, a message and a tip, with no loading states.
 */
package com.welvibex.zq.view;

public interface TextResultView {
    void showMessage(String text);

    void showTip(String text);
}
