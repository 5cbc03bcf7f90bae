/*
 * Delivers the contact data load result to RelationDataPresenter's view. A success is cast to
 * RelationData and shown; a failure passes only its message to showWarning.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.RelationData;

/**
 * 联系人资料获取回调
 * <p>处理获取结果</p>
 */
public final class RelationDataCallback implements ApiCallback {

    /**
     * 数据控制器
     */
    final RelationDataPresenter presenter;

    public RelationDataCallback(RelationDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        // Any other result type makes this cast throw ClassCastException.
        RelationData data = (RelationData) obj;
        presenter.view.showData(data);
    }

    @Override
    public void onFailure(String msg, int code) {
        new StringBuilder().append(code);
        presenter.view.showWarning(msg);
    }
}
