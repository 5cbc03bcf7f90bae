/*
 * Sends the decision on a join-group application. processApplication resets the view, registers
 * this presenter with DataViewCallbacks and posts the application id and action.
 * ProcessApplicationResultCallback then reports the outcome. The DataViewHolder methods store and
 * return the id unchanged.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.GroupApplicationView;

public final class GroupEnterApplicationPresenter implements DataViewHolder {
    private int dataViewId;

    public GroupApplicationView view;

    public final void processApplication(String applicationId, int action2Application, String moreInfo) {
        this.view.showEmpty();
        this.view.showLoading();
        // Registered before the request is built; the result callback calls register again on both
        // outcomes.
        DataViewCallbacks.register(this);
        ApiRequest request = ApiFactory.request(ApiEnum.processEnterGroupApplication, this);
        request.put("applicationId", applicationId);
        request.put("action2Application", action2Application);
        // moreInfo goes only into the callback and is not added to the request parameters.
        request.execute(new ProcessApplicationResultCallback(this, action2Application, moreInfo));

    }


    /**
     * dataView bind
     */
    @Override
    public final int getDataViewId() {
        return this.dataViewId;
    }

    @Override
    public final void setDataViewId(int dataViewId) {
        this.dataViewId = dataViewId;
    }


    public GroupEnterApplicationPresenter(GroupApplicationView groupApplicationView) {
        this.view = groupApplicationView;
    }
}
