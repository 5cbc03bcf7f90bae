package com.welvibex.zq.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvibex.zq.adapter.HistoryIncomeAdapter;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.HistoryIncome;
import com.welvibex.zq.dto.HistoryIncomeRecords;
import com.zhongqian.zq.R;

import java.util.List;

public class CumulativeTotalActivity extends BaseActivity {

    TextView totalFundAmountView;
    private ScrollView scrollView;
    TextView totalMoneyView;
    TextView jjbTotalView;
    TextView jjbTotalAltView;

    ListView recordList;
    HistoryIncomeAdapter historyAdapter;

    private ApiRequest<HistoryIncomeRecords> recordsRequest;

    List<HistoryIncome> historyIncomes;

    /**
     * Sets the list's height to the sum of all row heights plus dividers, so every row shows at
     * once inside the ScrollView. It does nothing when no adapter is set.
     */
    public static void fitListViewHeight(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            // Each row is built without a recycled view and measured unconstrained (a spec of 0 is
            // UNSPECIFIED). The cost grows with the row count.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 100px with a 2px divider give 300 + 2 * 2 = 304px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        // The cast requires the list's parent to supply margin-capable layout params. Other params
        // throw ClassCastException here.
        ViewGroup.MarginLayoutParams llp = (ViewGroup.MarginLayoutParams) params;
        // These margins are raw pixels, not dp.
        llp.setMargins(10, 10, 10, 10);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cumulative_total);
        findViewById(R.id.how_much).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bottom-styled explanation dialog. btn1 only closes it.
                final Dialog dialog = new Dialog(CumulativeTotalActivity.this, R.style.DialogStyleBottom);
                dialog.setContentView(R.layout.dialog_getsumup);
                Button btn1 = (Button) dialog.findViewById(R.id.btn1);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        totalFundAmountView = (TextView) findViewById(R.id.text_totalFundAmount);
        totalMoneyView = (TextView) findViewById(R.id.money);
        jjbTotalView = (TextView) findViewById(R.id.jjb_total);
        jjbTotalAltView = (TextView) findViewById(R.id.jjb_total1);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recordList = (ListView) findViewById(R.id.list_view);
        // The list is made unfocusable so that the ScrollView is not pulled down to it when it
        // takes focus.
        scrollView.smoothScrollTo(0, 20);
        recordList.setFocusable(false);
        // Loading is shown before the request starts, so it covers the whole wait for the history
        // records.
        showLoading(true);
        recordsRequest = ApiFactory.request(ApiEnum.gethistoryincomerecords, HistoryIncomeRecords.class, this);
        recordsRequest.execute(new HistoryIncomeRecordsCallback(this));
	}

}
