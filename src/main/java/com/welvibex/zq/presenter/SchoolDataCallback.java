/*
 * Delivers the school data load result to SchoolDataPresenter's view. A success is cast to
 * SchoolData and shown; a failure passes only its message to showWarning.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SchoolData;

/**
 * 学校资料请求回调
 * <p>处理请求结果</p>
 */
public final class SchoolDataCallback implements ApiCallback {

    /**
     * 当前控制器
     */
    final SchoolDataPresenter presenter;

    public SchoolDataCallback(SchoolDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any other result type makes this cast throw ClassCastException.
        SchoolData data = (SchoolData) obj;
        presenter.view.showData(data);
    }

    @Override
    public void onFailure(String msg, int code) {
        new StringBuilder().append(code);
        presenter.view.showWarning(msg);
    }
}
