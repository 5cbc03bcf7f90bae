/*
 * Receives one page of coin records requested by CoinRecordPresenter, stores it on the presenter
 * and refreshes the shared view, forwarding the mode given at construction to showRecords
 * unchanged. A failure hides loading, shows retry and shows the message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.PageCallback;
import com.welvibex.zq.dto.CoinRecord;

import java.util.List;

final class CoinRecordListCallback extends PageCallback<CoinRecord> {
    final CoinRecordPresenter presenter;

    final int mode;

    @Override
    public final void onSuccess(List<CoinRecord> items, int page) {
        List<CoinRecord> coinRecords = items;
        // A null page is ignored, so in that case the view is not touched and the loading
        // indicator stays up.
        if (coinRecords != null) {
            this.presenter.view.hideLoading();
            this.presenter.view.showRetry();
            // The new page replaces the presenter's list; it is not appended to earlier records.
            this.presenter.coinRecords = coinRecords;
            this.presenter.view.showRecords(this.mode);
            // showEmpty is called only when the paged request reports that more pages remain.
            if (this.presenter.request.hasMore()) {
                this.presenter.view.showEmpty();
            }
        }
    }

    @Override
    public final void onFailure(String msg, int code) {
        this.presenter.view.hideLoading();
        this.presenter.view.showRetry();
        this.presenter.view.showToast(msg);
    }

    CoinRecordListCallback(CoinRecordPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }
}
