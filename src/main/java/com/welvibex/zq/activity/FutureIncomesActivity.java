/*
 * Shows future income. One request in onCreate fetches the investment calendar, and onSuccess
 * fills a header with the received and total amounts and hands the month list to the adapter.
 * Tapping a month opens FutureMonthlyIncomeActivity with that month's year and month. Failures are
 * ignored, which leaves the screen empty.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvibex.zq.adapter.MonthReceivableAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.MonthReceivable;
import com.welvibex.zq.dto.api.FutureIncomeResult;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * The activity to display the list of future receivables
 */
public class FutureIncomesActivity extends BaseActivity implements AdapterView.OnItemClickListener, ApiCallback {

    private MonthReceivableAdapter calendarAdapter;

    private TextView totalIncomeView;
    private TextView alreadyIncomeView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_income);
        // set back button
        findViewById(R.id.btn_back).setOnClickListener(this);
        calendarAdapter = new MonthReceivableAdapter(this);

        final ListView listView = (ListView) findViewById(R.id.list_view);

        final View headerView = View.inflate(this, R.layout.header_future_income, null);
        totalIncomeView = (TextView) headerView.findViewById(R.id.text1);
        alreadyIncomeView = (TextView) headerView.findViewById(R.id.text2);
        // The header is added before setAdapter, which older Android versions require; it also
        // shifts list positions by one.
        listView.addHeaderView(headerView);
        listView.setAdapter(calendarAdapter);
        listView.setOnItemClickListener(this);

        final ApiRequest request = ApiFactory.request(ApiEnum.getmyinvestmentcalendar, FutureIncomeResult.class, this);
        // The activity is its own callback, so the result arrives in onSuccess or onFailure.
        request.execute(this);
    }

    @Override
    public void onSuccess(final Object data) {
        final FutureIncomeResult result = (FutureIncomeResult) data;
        if (result != null) {
            // The received amount is shown as sent, before any parsing, so it still appears when
            // the total cannot be computed.
            alreadyIncomeView.setText(result.getAlready());
            try {
                final double already = Double.parseDouble(result.getAlready());
                final double yet = Double.parseDouble(result.getYet());

                // The total is the sum of both amounts, e.g. 120.5 + 79.5 = 200.0, formatted to
                // two decimals; a missing or non-numeric value throws and leaves the total unset.
                totalIncomeView.setText(FormatUtils.formatTwoDecimals(already+yet));
            }
            catch (final Exception e) {
                e.printStackTrace();
            }
            final List<MonthReceivable> calendar = result.getCalendar();
            if (calendar != null) {
                // The adapter's list is replaced in place and redrawn; a null calendar keeps the
                // previous rows.
                calendarAdapter.items = calendar;
                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The ListView's adapter wraps the header, so position 0 yields null here and the tap is
        // ignored.
        final MonthReceivable monthReceivable = (MonthReceivable) parent.getAdapter().getItem(position);
        if (monthReceivable != null) {
            startActivity(new Intent(this, FutureMonthlyIncomeActivity.class).putExtra("year", monthReceivable.getYear()).putExtra("month", monthReceivable.getMonth()));
        }
    }

    @Override
    public void onFailure(final String message, final int code) {}
}
