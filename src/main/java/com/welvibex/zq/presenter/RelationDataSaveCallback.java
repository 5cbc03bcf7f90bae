/*
 * Reports the result of saving contact data to RelationDataPresenter's view. showSaved receives
 * the data given at construction, not anything from the response.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.RelationData;

/**
 * 联系人资料保存回调
 * <p>处理保存结果</p>
 */
public final class RelationDataSaveCallback implements ApiCallback {

    /**
     * 所属控制器
     */
    final RelationDataPresenter presenter;
    /**
     * 联系人资料
     */
    final RelationData data;

    public RelationDataSaveCallback(RelationDataPresenter presenter, RelationData data) {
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
