/*
 * Shows one crowd-funding order's details in nine text views and opens two agreement pages for
 * that order in a web view. onCreate builds the view array, registers taps on text10 and text11,
 * and sends one detail request with the order_id extra. The result goes to the OrderDetailCallback
 * created with this activity. onClick builds each agreement URL from the API host, a fixed path
 * and the order id.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.api.CfOrderDetail;
import com.zhongqian.zq.R;

/**
 * 我的众筹（购买）详情详情
 */
public class MyCrowdFundingDetailDetailActivity extends BaseActivity {

    /**
     * Nine views in layout order, with index 0 holding text1 and index 8 holding text9.
     */
    TextView[] detailViews;

    /**
     * Built once with the activity when the field is initialized, before onCreate runs, and reused
     * for the detail request.
     */
    private final ApiCallback<CfOrderDetail> detailCallback = new OrderDetailCallback(this);

    @Override
    public void onClick(View v) {
        Intent intent;
        String orderId;
        switch (v.getId()) {
            case R.id.text11:
                intent = new Intent(this, WebViewActivity.class);
                orderId = getIntent().getStringExtra("order_id");
                // A missing order id becomes an empty string, so the URL ends in "orderId=" rather
                // than "orderId=null".
                if (orderId == null) {
                    orderId = "";
                }
                startActivity(intent.putExtra("url", "http://" + ApiEndpoints.getHost() +
                        "/jjjr2-mobile-gateway/open/crowdFundingAgreement2?orderId=" + orderId));
                break;
            // text10 opens the first agreement and text11 the second; both use the same order id
            // handling.
            case R.id.text10:
                intent = new Intent(this, WebViewActivity.class);
                orderId = getIntent().getStringExtra("order_id");
                if (orderId == null) {
                    orderId = "";
                }
                startActivity(intent.putExtra("url", "http://" + ApiEndpoints.getHost() +
                        "/jjjr2-mobile-gateway/open/crowdFundingAgreement1?orderId=" + orderId));
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_crowd_funding_detail_detail);

        detailViews = new TextView[]{
                (TextView) findViewById(R.id.text1),
                (TextView) findViewById(R.id.text2),
                (TextView) findViewById(R.id.text3),
                (TextView) findViewById(R.id.text4),
                (TextView) findViewById(R.id.text5),
                (TextView) findViewById(R.id.text6),
                (TextView) findViewById(R.id.text7),
                (TextView) findViewById(R.id.text8),
                (TextView) findViewById(R.id.text9),
        };

        findViewById(R.id.text10).setOnClickListener(this);
        findViewById(R.id.text11).setOnClickListener(this);

        ApiRequest request = ApiFactory.request(ApiEnum.getcrowdfundingdetail, CfOrderDetail.class, this);
        // The order id is passed as read from the intent, with no empty-string fallback here,
        // unlike in onClick.
        request.put("orderId", getIntent().getStringExtra("order_id"));
        request.execute(detailCallback);
    }
}
