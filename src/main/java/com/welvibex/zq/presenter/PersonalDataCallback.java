/*
 * Delivers the result of the personal data load to PersonalDataPresenter's view. A success is cast
 * to PersonalData and shown; a failure passes only its message to showWarning.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.PersonalData;

/**
 * 个人资料请求回调
 * <p>处理个人资料的请求结果</p>
 */
public final class PersonalDataCallback implements ApiCallback {

    /**
     * 数据控制器
     */
    final PersonalDataPresenter presenter;

    public PersonalDataCallback(PersonalDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any other result type makes this cast throw ClassCastException.
        PersonalData data = (PersonalData) obj;
        presenter.view.showData(data);
    }

    @Override
    public void onFailure(String msg, int code) {
        new StringBuilder().append(code);
        presenter.view.showWarning(msg);
    }
}
