/*
 * Handles the response to the user's data progress request. On success the result is cast to
 * HLUserDataProgress and shown through the presenter's view. On failure the view is left alone and
 * the server message is only shown as a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.HLUserDataProgress;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;

public final class HLUserDataProgressCallback implements ApiCallback {

    /**
     * 当前控制器
     */
    final HLUserDataProgressPresenter presenter;

    public HLUserDataProgressCallback(HLUserDataProgressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any other result type makes this cast throw ClassCastException.
        HLUserDataProgress progress = (HLUserDataProgress) obj;
        presenter.view.showProgress(progress);
    }

    @Override
    public void onFailure(String msg, int code) {
        // When FormatUtils.isEmpty reports the message empty, no toast appears and nothing else
        // reacts to the failure.
        if (!FormatUtils.isEmpty(msg)) ToastUtils.showToast(ApplicationContext.getAppContext(), msg);
    }
}
