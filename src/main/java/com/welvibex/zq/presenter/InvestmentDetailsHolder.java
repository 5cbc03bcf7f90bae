/*
 * Shared state between the investment detail view and its callbacks. InvestmentDetailsCallback
 * fills details and CurrentProductCallback fills productDetail, each only after a successful load,
 * so both stay null until then. The data view id is always 0.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.dto.InvestmentDetails;
import com.welvibex.zq.dto.api.CurrentProductDetail;
import com.welvibex.zq.view.InvestmentDetailView;

public final class InvestmentDetailsHolder implements com.welvibex.zq.api.DataViewHolder {
    InvestmentDetailView view;
    public InvestmentDetails details;
    public CurrentProductDetail productDetail;

    public InvestmentDetailsHolder(InvestmentDetailView view) {
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int id) {

    }
}
