/*
 * Shows the paged list of income records for current products, with pull to refresh. The records
 * list is shared with the adapter, and one load callback that holds the adapter fills it for the
 * first load and is also handed to the pull listener.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.welvibex.zq.adapter.CapitalSubsidiaryAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.CurrentProductRecord;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class CurrentCapitalSubsidiaryActivity extends BaseActivity {
    /**
     * 活期资变明细
     */

    List<CurrentProductRecord> records;
    MyListView listView;
    /**
     * Built once in onCreate; both the first load and the pull listener go through this activity's
     * request.
     */
    PagedRequest<CurrentProductRecord> recordsRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_capital_subsidiary);
        records = new ArrayList<CurrentProductRecord>();
        findViewById(R.id.btn_back).setOnClickListener(new CurrentCapitalSubsidiaryBackListener(this));
        listView = (MyListView) findViewById(R.id.list_view);
        showLoading(true);
        recordsRequest = ApiFactory.pagedRequest(ApiEnum.getcurrentproductincomerecords, new CurrentCapitalSubsidiaryRecordTypeToken(this) .getType(), this);
        CapitalSubsidiaryAdapter adapter = new CapitalSubsidiaryAdapter(records, this);
        // Created before the pull listener so the first load and later pulls share one callback
        // and one adapter.
        CurrentCapitalSubsidiaryLoadCallback loadcallback = new CurrentCapitalSubsidiaryLoadCallback(this, adapter);
        listView.setOnPullListener(new CurrentCapitalSubsidiaryRefreshListener(this, loadcallback, adapter));
        listView.setAdapter(adapter);
        recordsRequest.load(loadcallback);
    }
}
