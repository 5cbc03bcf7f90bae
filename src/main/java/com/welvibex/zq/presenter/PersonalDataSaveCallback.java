/*
 * Reports the result of saving personal data to PersonalDataPresenter's view. showSaved receives
 * the data given at construction, not anything from the response.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.PersonalData;

/**
 * 个人资料保存回调
 * <p>处理个人资料的保存结果</p>
 */
public final class PersonalDataSaveCallback implements ApiCallback {

    /**
     * 当前控制器
     */
    final PersonalDataPresenter presenter;
    /**
     * 个人资料
     */
    final PersonalData data;

    public PersonalDataSaveCallback(PersonalDataPresenter presenter, PersonalData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onSuccess(Object obj) {
        // The obj argument is ignored; the view gets back the data that was submitted.
        presenter.view.showSaved(data);
    }

    @Override
    public void onFailure(String msg, int code) {
        new StringBuilder().append(code);
        // Only the message reaches the view; the code is not shown.
        presenter.view.showFailure(msg);
    }
}
