/*
 * Ties a DataFormView<RelationData> to two requests that ApiFactory builds in the constructor: a
 * typed one that loads contact data and an untyped one for the relationData endpoint. Both get
 * this presenter as owner, and RelationDataCallback and RelationDataSaveCallback report results
 * through the view field. The DataViewHolder methods just store and return an int id that starts
 * at 0.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.RelationData;
import com.welvibex.zq.view.DataFormView;

/**
 * 联系人资料
 * <p>数据请求方法</p>
 * <p>设置标签</p>
 */
public final class RelationDataPresenter implements DataViewHolder {

    /**
     * 数据控制器绑定的视图
     */
    DataFormView<RelationData> view;
    /**
     * 带返回类型的请求
     */
    public ApiRequest<RelationData> loadRequest;
    /**
     * 不带返回类型的请求
     */
    public ApiRequest saveRequest;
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
    
    public RelationDataPresenter(DataFormView<RelationData> view) {
        this.view = view;
        // Load results arrive as RelationData, which RelationDataCallback casts obj to before
        // showing it.
        this.loadRequest = ApiFactory.typedRequest(ApiEnum.getRelationData, RelationData.class, this);
        // Built after the view is set, like the load request, so the presenter handed over already
        // has its view.
        this.saveRequest = ApiFactory.request(ApiEnum.relationData, this);
    }
}
