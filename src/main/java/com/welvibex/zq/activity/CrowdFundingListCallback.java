/*
 * Feeds the order list of the crowd-funding detail screen: a successful reply replaces the
 * adapter's data, and a failure clears it.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class CrowdFundingListCallback implements ApiCallback {

    final MyCrowdFundingDetailActivity activity;

    CrowdFundingListCallback(MyCrowdFundingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List orders = (List) o;
        // Data is set before notifying, so the list redraws from the new orders.
        activity.orderAdapter.setData(orders);
        activity.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
        // Passing null on failure empties the list, so orders from an earlier load are not left on
        // screen.
        activity.orderAdapter.setData(null);
        activity.orderAdapter.notifyDataSetChanged();
    }
}
