/*
 * Lists the receivables of one month. onCreate reads the year and month string extras, shows them
 * in the title and requests that month's calendar. onSuccess swaps the returned list into the
 * adapter, and failures are ignored.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.welvibex.zq.adapter.ReceivableAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * The activity displays the monthly calendar
 */
public class FutureMonthlyIncomeActivity extends BaseActivity implements ApiCallback {

    private ReceivableAdapter receivableAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_monthly_income);
        findViewById(R.id.btn_back).setOnClickListener(this);

        receivableAdapter = new ReceivableAdapter(this);
        final ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(receivableAdapter);

        final String year = getIntent().getStringExtra("year");
        final String month = getIntent().getStringExtra("month");
        ((TextView) findViewById(R.id.text1)).setText(month);
        ((TextView) findViewById(R.id.text2)).setText("月/" + year);
        // onSuccess casts the result to List, so the type from the token must describe a list.
        final ApiRequest request = ApiFactory.typedRequest(ApiEnum.getmonthlyinvestmentcalendar, new FutureMonthlyIncomeTypeToken(this).getType(), this);
        // Both parameters come straight from the intent extras, so this screen depends on the
        // caller supplying them.
        request.put("year", year);
        request.put("month", month);
        request.execute(this);
    }

    @Override
    public void onSuccess(final Object data) {
        final List list = (List) data;
        if (list != null) {
            // A null result keeps the current rows; otherwise the list replaces the adapter's
            // items and the view redraws.
            receivableAdapter.items = list;
            receivableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(final String message, final int code) {}
}
