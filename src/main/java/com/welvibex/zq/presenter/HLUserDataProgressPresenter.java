/*
 * Ties a UserDataProgressView to one typed request for the user's data progress, which ApiFactory
 * builds in the constructor with this presenter as owner. HLUserDataProgressCallback reaches the
 * view through the package-private view field. The DataViewHolder methods just store and return an
 * int id that starts at 0.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.HLUserDataProgress;
import com.welvibex.zq.view.UserDataProgressView;

/**
 * 用户HL资料进度
 */
public final class HLUserDataProgressPresenter implements DataViewHolder {

    /**
     * 控制器所绑定的视图
     */
    UserDataProgressView view;
    /**
     * 请求
     */
    public ApiRequest<HLUserDataProgress> hlProgressRequest;
    /**
     * 视图标签
     */
    int viewId = 0;

    @Override
    public final int getDataViewId() {
        return viewId;
    }

    @Override
    public final void setDataViewId(int viewId) {
        this.viewId = viewId;
    }

    public HLUserDataProgressPresenter(UserDataProgressView view) {
        this.view = view;
        // The view is assigned first, so it is already in place when this presenter is handed to
        // the factory.
        this.hlProgressRequest = ApiFactory.typedRequest(ApiEnum.getUserHLDataProgress, HLUserDataProgress.class, this);
    }
}
