/*
 * Tencent UI callback that ignores completion, errors and cancellation, so share results are
 * dropped.
 */
package com.welvibex.zq.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class NoOpUiListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
