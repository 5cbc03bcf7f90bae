/*
 * Loads envelope detail for a view through one typed API request, built in the constructor and
 * reused by every load. load resets the receiver offset to 0, registers the presenter with
 * DataViewCallbacks, and writes the offset into the shared PageStatus. It then sets the request
 * parameters and runs the request. The callback later advances offset by the receivers returned.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.EnvelopeDetail;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.view.EnvelopeDetailView;

public final class EnvelopeDetailPresenter implements DataViewHolder {
    public int offset
    ;

    public ApiRequest<EnvelopeDetail> detailRequest
    ;

    public PageStatus page
            = new PageStatus();

    EnvelopeDetailView view
    ;
    private int dataViewId
    ;

    public EnvelopeDetailPresenter(EnvelopeDetailView view) {
        this.offset = 0;
        this.detailRequest = ApiFactory.typedRequest(ApiEnum.getEnvelopeDetail, EnvelopeDetail.class, this);
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return this.dataViewId;
    }

    @Override
    public final void setDataViewId(int id) {
        this.dataViewId = id;
    }

    /**
     * Because detailRequest and page are reused, each call overwrites the previous envelopeId and
     * page values before executing. The offset sent is always 0 here.
     */
    public final void load(String envelopeId) {
        this.offset = 0;
        DataViewCallbacks.register(this);
        this.page.setOffset(this.offset);
        this.detailRequest.put("envelopeId", envelopeId);
        this.detailRequest.put("page", this.page);
        this.detailRequest.execute(new EnvelopeDetailCallback(this));
    }
}
