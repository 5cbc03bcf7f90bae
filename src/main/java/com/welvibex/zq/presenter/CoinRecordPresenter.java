/*
 * Drives the coin-record list. loadPage shows loading, resets the paged request for mode 0, sets
 * the query type and loads with a CoinRecordListCallback, which writes the page into coinRecords
 * and updates the view. The request is built once in the constructor and reused for every page.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.CoinRecord;
import com.welvibex.zq.view.RecordListView;

import java.util.List;

public final class CoinRecordPresenter {
    public List<CoinRecord> coinRecords;

    RecordListView view;

    PagedRequest<CoinRecord> request;


    public final void loadPage(int mode) {
        this.view.showLoading();
        // Only mode 0 calls reset; any other mode keeps the request's current paging state.
        if (mode == 0) {
            request.reset();
        }
        // queryType is put again on every call, so it is set for the first page as well as later
        // ones.
        request.put("queryType", 2);
        request.load(new CoinRecordListCallback(this, mode));
    }

    public CoinRecordPresenter(RecordListView recordListView) {
        this.view = recordListView;
        this.request = ApiFactory.pagedRequest(ApiEnum.getMyCoinRecords, new CoinRecordListTypeToken(this).getType(), this.view);
    }
}
