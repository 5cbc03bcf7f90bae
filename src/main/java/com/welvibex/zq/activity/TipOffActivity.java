/*
 * Lets the user report either an event or another user, with a reason picked from a list the
 * server supplies. onCreate shows loading, requests the report categories as a map handled by
 * ReportReasonsCallback, and sets an item click listener on the list. ReasonAdapter draws one row
 * per entry in reasons and marks the row at selectedIndex. On commit, a "type" extra of 1 sends
 * reportpeer with "customId"; any other value sends reportevent with eventId. Both carry a reason
 * code taken from the selected row.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.zhongqian.zq.R;

import java.util.HashMap;
import java.util.Map;

public class TipOffActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 记录举报原因集合.
     */
    Map<String, String> reasons;

    ImageView backButton;
    ListView reasonList;
    TextView commitButton;

    ReasonAdapter reasonAdapter;

    String eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_off);
        showLoading(true);

        backButton = (ImageView) findViewById(R.id.btn_back);
        reasonList = (ListView) findViewById(R.id.tipoff_lv_reasons);
        commitButton = (TextView) findViewById(R.id.tipoff_tv_commit);
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        eventId = getIntent().getStringExtra("eventId");
        reasons = new HashMap<>();
        reasonAdapter = new ReasonAdapter();

        // Requested as a raw Map, so keys and values arrive untyped.
        ApiFactory.typedRequest(ApiEnum.getreportcate, Map.class, this).execute(new ReportReasonsCallback(this));

        reasonList.setOnItemClickListener(new TipOffItemClickListener(this));


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tipoff_tv_commit:
                showLoading(true);
                // A missing "type" defaults to 0, so reporting an event is the default path.
                if (1 == getIntent().getIntExtra("type", 0)) {
                    ApiRequest request = ApiFactory.request(ApiEnum.reportpeer, this);
                    request.put("customId", getIntent().getStringExtra("customId"));
                    // Row index becomes code (index + 1) * 100; the third row, index 2, sends 300,
                    // matching its key in reasons.
                    request.put("reason", (reasonAdapter.selectedIndex + 1) * 100);
                    request.execute(new TipOffCallback2(this));
                } else {
                    ApiRequest request = ApiFactory.request(ApiEnum.reportevent, this);
                    request.put("eventId", eventId);
                    request.put("reason", (reasonAdapter.selectedIndex + 1) * 100);
                    request.execute(new TipOffCallback(this));
                }
                break;
        }

    }

    /**
     * 举报原因适配器.
     */
    final class ReasonAdapter extends BaseAdapter {
        /**
         * Starts at 0, so the first reason is preselected and committing without a tap sends code
         * 100.
         */
        int selectedIndex;

        ReasonAdapter() {
            this.selectedIndex = 0;
        }


        @Override
        public final int getCount() {
            // Row count follows the map size while labels come by computed key, so rows find text
            // only if the codes run from 100 in unbroken steps of 100.
            return reasons.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row's mark
            // reflects selectedIndex at draw time.
            View view = View.inflate(TipOffActivity.this, R.layout.tipoff_reasons_item, null);
            TextView reason = (TextView) view.findViewById(R.id.tipoff_tv_reason);
            ImageView mark = (ImageView) view.findViewById(R.id.tipoff_iv_selected);
            reason.setText(reasons.get(String.valueOf((position + 1) * 100)));
            if (position == selectedIndex) mark.setVisibility(View.VISIBLE);
            else mark.setVisibility(View.INVISIBLE);
            return view;
        }
    }

}
