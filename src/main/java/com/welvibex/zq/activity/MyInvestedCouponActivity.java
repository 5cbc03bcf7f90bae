/*
 * Shows the signed-in user's invested coupons in a list that can be pulled to refresh. onCreate
 * binds the layout and builds a paged getMyCoupons request typed by MyInvestedCouponTypeToken. It
 * gives one CouponLoadCallback, built with the coupon adapter, to both the first load and the pull
 * listener, so first and refreshed pages go through the same callback and adapter.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welvibex.zq.adapter.InvestedCouponAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已投资的优惠券列表
 */
public class MyInvestedCouponActivity extends BaseActivity {

    TextView noDataText;
    MyListView listView;
    PagedRequest<InvestingCoupon> couponRequest;
    List<InvestingCoupon> coupons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myinvestedcoupon);
        noDataText = (TextView) findViewById(R.id.tv_no);
        findViewById(R.id.btn_back).setOnClickListener(new CloseOnClickListener(this));

        coupons = new ArrayList<>();
        listView = (MyListView) findViewById(R.id.list_view);
        // The type token gives the paged request the element type it needs, so getMyCoupons
        // results come back as InvestingCoupon entries.
        couponRequest = ApiFactory.pagedRequest(ApiEnum.getMyCoupons,
                new MyInvestedCouponTypeToken(this).getType(), this);
        showLoading(true);

        InvestedCouponAdapter couponAdapter = new InvestedCouponAdapter(
                coupons, this);
        CouponLoadCallback callback = new CouponLoadCallback(this, couponAdapter);
        listView.setOnPullListener(new MyInvestedCouponRefreshListener(this, callback, couponAdapter));

        listView.setAdapter(couponAdapter);
        // The first page is requested only after the adapter and pull listener are attached to the
        // list view.
        couponRequest.load(callback);
        findViewById(R.id.button1).setOnClickListener(new CouponRuleClickListener(this));
    }

}
