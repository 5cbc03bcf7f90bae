/*
 * Lists the user's investment records page by page, optionally filtered by a category. onCreate
 * builds the adapter over the records list, the paged request and RecordCallback, wires the pull
 * and search listeners, and loads once. Each onResume clears the list, resets the request, puts
 * cate and loads again. cate changes when a screen started with request code 0 returns result 1
 * with a "key" extra.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welvibex.zq.adapter.TransactionRecordAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.InvestmentRecord;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {

    MyListView listView;
    TransactionRecordAdapter adapter;
    List<InvestmentRecord> records;
    PagedRequest<InvestmentRecord> request;
    ApiCallback<List<InvestmentRecord>> callback;
    /**
     * Stays null until such a result arrives, so the first resume puts a null "cate".
     */
    private String cate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_record);
        findViewById(R.id.btn_back).setOnClickListener(new TransactionRecordBackClickListener(this));
        findViewById(R.id.seek).setOnClickListener(new SeekClickListener(this));
        records = new ArrayList<InvestmentRecord>();
        adapter = new TransactionRecordAdapter(records,this);
        listView=(MyListView)findViewById(R.id.list_view);
        request = ApiFactory.pagedRequest(ApiEnum.getmyinvestmentrecords, new InvestmentRecordListTypeToken(this).getType(), this);
        callback = new RecordCallback(this);
        listView.setOnPullListener(new TransactionRefreshListener(this));
        listView.setAdapter(adapter);
        request.load(callback);
    }
    @Override
    protected void onResume() {
        super.onResume();
        showLoading(true);
        // Clearing the records and resetting the request together start paging again from the
        // beginning, and the notify redraws the list right away.
        records.clear();
        request.reset();
        request.put("cate",cate);
        request.load(callback);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==0&&resultCode==1){
            // onActivityResult runs before onResume, so the reload that follows already uses the
            // new category.
            cate=data.getStringExtra("key");
        }
    }
}
