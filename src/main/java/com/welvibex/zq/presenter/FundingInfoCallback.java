/*
 * Receives crowdfunding info for MachineCountPresenter, stores it in fundingInfo and passes it to
 * the view. A failure only hides the loading indicator and shows no message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.CrowdFundingInfo;

public final class FundingInfoCallback implements ApiCallback {
    final MachineCountPresenter presenter;

    @Override
    public final void onSuccess(Object data) {
        CrowdFundingInfo info = (CrowdFundingInfo) data;
        this.presenter.view.hideLoading();
        // Stored even when null, replacing any earlier info.
        this.presenter.fundingInfo = info;
        this.presenter.view.showFundingInfo(info);
    }

    @Override
    public final void onFailure(String msg, int code) {
        this.presenter.view.hideLoading();
    }

    public FundingInfoCallback(MachineCountPresenter presenter) {
        this.presenter = presenter;
    }
}
