/*
 * Pull handlers for the invested-coupon list. Both load through the activity's couponRequest,
 * using the same callback supplied at construction.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.InvestedCouponAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.widget.MyListView;

final class MyInvestedCouponRefreshListener implements MyListView.OnPullListener {
    final MyInvestedCouponActivity activity;
    final ApiCallback callback;
    final InvestedCouponAdapter adapter;


    MyInvestedCouponRefreshListener(MyInvestedCouponActivity activity, ApiCallback callback, InvestedCouponAdapter adapter) {
        this.activity = activity;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void onRefresh() {
        // Clearing the rows and resetting the request restarts paging from the first page. The
        // notify shows the emptied list until new data arrives; load more instead continues from
        // the current page.
        this.activity.coupons.clear();
        this.activity.couponRequest.reset();
        this.activity.couponRequest.load(this.callback);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadMore() {
        this.activity.couponRequest.load(this.callback);

    }
}
