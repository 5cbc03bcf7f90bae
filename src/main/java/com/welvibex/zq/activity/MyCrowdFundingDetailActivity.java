/*
 * Shows a summary header and the list of orders for one crowd-funding entry. Each time the
 * activity resumes and the user is logged in, it sends two requests with the same cfKey: one for
 * the detail data and one typed request for the list of orders, each with its own callback that
 * receives the activity. Tapping an order opens MyCrowdFundingDetailDetailActivity with that
 * order's id, and the header's instruction link opens a web page whose URL comes from the common
 * text model.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.api.CfOrder;
import com.welvibex.zq.dto.api.GetMyCrowdFundingDetailDto;
import com.welvibex.zq.widget.MyWidget1;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 我的众筹（购买）详情
 */
public class MyCrowdFundingDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    TextView lastProfitText, income2;
    MyWidget1 widget;

    /**
     * Adapter for the list; created once in onCreate and empty until setData is called.
     */
    OrderAdapter orderAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instruction:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", application.getCommonTextModel().getUrl("crowdFuningHelp")));
                break;

            default:
                super.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the ListView's own adapter, which includes the header, so position 0 is the header
        // and has no data item. The null check skips it, and position 1 maps to the first order.
        CfOrder order = (CfOrder) parent.getAdapter().getItem(position);
        if (order != null) {
            startActivity(new Intent(this, MyCrowdFundingDetailDetailActivity.class)
                    .putExtra("order_id", order.getOrderId()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_crowd_funding_detail);

        View header = View.inflate(this, R.layout.layout_header_1, null);
        lastProfitText = (TextView) header.findViewById(R.id.income1);
        income2 = (TextView) header.findViewById(R.id.income2);
        widget = (MyWidget1) header.findViewById(R.id.my_widget1);
        header.findViewById(R.id.instruction).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.list_view);
        // The header is added before setAdapter, so it scrolls as the first row of the list.
        listView.addHeaderView(header);
        orderAdapter = new OrderAdapter();
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(this);

        checkLogin = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, so returning to the screen reloads the
        // data, and nothing is sent while logged out.
        if (application.getUserModel().hasLoggedIn()) {
            ApiRequest request = ApiFactory.request(ApiEnum.getmycrowdfundingdetail, GetMyCrowdFundingDetailDto.class, this);
            String cfKey = getIntent().getStringExtra("cf_key");
            // A missing or empty extra falls back to a fixed default key, so both requests always
            // carry a non-empty cfKey.
            if (TextUtils.isEmpty(cfKey)) {
                cfKey = "b52";
            }
            request.put("cfKey", cfKey);
            request.execute(new CrowdFundingDetailCallback(this));
            // Reuses the variable for a second request built with a generic Type from
            // MyCrowdFundingOrderListTypeToken instead of a class, so the response can be read as
            // a list.
            request = ApiFactory.typedRequest(ApiEnum.getmycrowdfundings, new MyCrowdFundingOrderListTypeToken(this).getType(), this);
            request.put("cfKey", cfKey);
            request.execute(new CrowdFundingListCallback(this));
        }
    }

    /**
     * Wraps the list given to setData without copying it, and reports zero rows until that list is
     * set.
     */
    final class OrderAdapter extends BaseAdapter {
        private List<CfOrder> orders;

        @Override
        public final int getCount() {
            return orders == null ? 0 : orders.size();
        }

        /**
         * Expects a position within range; entries may still be null, which getView checks before
         * showing a row.
         */
        private CfOrder getOrder(int position) {
            return orders.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return getOrder(position);
        }

        @Override
        public final long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view; otherwise the old row is reused
            // and its text overwritten.
            if (convertView == null) {
                convertView = View.inflate(MyCrowdFundingDetailActivity.this, R.layout.item_cf_order_item, null);
            }
            if (getOrder(position) != null) {
                ((TextView) convertView.findViewById(R.id.text)).setText("订单编号：" + getOrder(position).getName());
            }
            return convertView;
        }

        /**
         * Replaces the list reference and tells the ListView to redraw. Passing null empties the
         * list through getCount.
         */
        public final void setData(List<CfOrder> orders) {
            this.orders = orders;
            notifyDataSetChanged();
        }
    }
}
