/*
 * Shows the paged list of withdrawal records for current products, with pull to refresh. The
 * records list is shared with the adapter, and one callback that holds the adapter fills it for
 * the first load and is also handed to the pull listener.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.welvibex.zq.adapter.CapitalRedeemedAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.CurrentProductRecord;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class CurrentTreasureRedeemedActivity extends BaseActivity {
    /**
     * 已赎回
     */
    List<CurrentProductRecord> records;
    MyListView listView;
    PagedRequest<CurrentProductRecord> recordsRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_treasure_redeemed);
        records = new ArrayList<CurrentProductRecord>();
        listView = (MyListView)findViewById(R.id.list_view);
        findViewById(R.id.btn_back).setOnClickListener(new CurrentTreasureBackClickListener(this));
        recordsRequest = ApiFactory.pagedRequest(ApiEnum.getcurrentproductwithdrawalrecords, new CurrentProductRecordListType(this) .getType(), this);
        showLoading(true);

        CapitalRedeemedAdapter adapter = new CapitalRedeemedAdapter(records, this);
        // Created before the pull listener so the first load and later pulls share one callback.
        CurrentTreasureRedeemedCallback callback = new CurrentTreasureRedeemedCallback(this, adapter);

        // The pull listener also gets the adapter, the same one the list view shows.
        listView.setOnPullListener(new RedeemedListRefreshListener(this, callback, adapter));
        listView.setAdapter(adapter);
        recordsRequest.load(callback);
    }
}
