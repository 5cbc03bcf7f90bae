/*
 * Receives the calculated machine count for MachineCountPresenter, stores it on the presenter and
 * passes it to the view. A failure shows retry, hides loading and shows the error message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.CalcuMachineCount;

final class MachineCountCallback implements ApiCallback {
    final MachineCountPresenter presenter;

    @Override
    public final void onSuccess(Object data) {
        // The cast expects the request to have been typed as CalcuMachineCount, as
        // calcMachineCount sets it up.
        CalcuMachineCount count = (CalcuMachineCount) data;
        this.presenter.view.hideLoading();
        this.presenter.view.showEmpty();
        // Stored before showMachineCount so calcAmountFor works as soon as the view reacts.
        presenter.machineCount = count;
        this.presenter.view.showMachineCount(count);
    }

    @Override
    public final void onFailure(String msg, int code) {
        this.presenter.view.showRetry();
        this.presenter.view.hideLoading();
        this.presenter.view.showError(msg);
    }


    MachineCountCallback(MachineCountPresenter presenter) {
        this.presenter = presenter;
    }
}
