/*
 * Shows a pull-to-refresh list of coin records loaded page by page from getMyCoinRecords. A
 * "due_in" extra of 3 changes the title and adds queryType 3 to the request. The adapter wraps the
 * records list, the list callback gets the adapter, and the pull listener gets both the callback
 * and the adapter.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welvibex.zq.adapter.CoinRecordAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.CoinRecord;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class JJBCurrencyDetailActivity extends BaseActivity {
    MyListView listView;
    List<CoinRecord> records;
    PagedRequest<CoinRecord> recordsRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinjia_currency_detail);
        findViewById(R.id.btn_back).setOnClickListener(new JJBCurrencyDetailCloseListener(this));
        records = new ArrayList<>();
        listView = (MyListView)findViewById(R.id.list_view);
        recordsRequest= ApiFactory.pagedRequest(ApiEnum.getMyCoinRecords, new CoinRecordListToken(this).getType(), this);
        // The loading indicator shows before the first page is requested.
        showLoading(true);
        CoinRecordAdapter adapter = new CoinRecordAdapter(records, this);
        if (getIntent().getIntExtra("due_in", 0) == 3) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.due_in_jjb_detail));
            // The parameter is put on the request before load runs, so every page asked for
            // carries it.
            recordsRequest.put("queryType", 3);
        } else {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.jinjia_conin_detail));
        }
       JJBCurrencyListCallback callback = new JJBCurrencyListCallback(this, adapter);
        listView.setOnPullListener(new JJBCurrencyRefreshListener(this, callback, adapter));
        listView.setAdapter(adapter);
        // Starts the first page load. The callback handles its result.
        recordsRequest.load(callback);
    }

}
