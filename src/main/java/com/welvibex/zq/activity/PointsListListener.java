/*
 * Drives paging of the points list. A pull to refresh empties the records, resets the request and
 * loads from the start; load-more asks the same request for its next page.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;

class PointsListListener implements MyListView.OnPullListener {
    final PointsDetailActivity activity;

    PointsListListener(PointsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.pointsRecords.clear();
        this.activity.listView.stopRefresh();
        // The emptied list is shown at once, before any new records arrive.
        this.activity.pointsAdapter.notifyDataSetChanged();
        // Resetting before loading makes the refresh fetch the first page instead of continuing
        // after the last one.
        this.activity.pointsRequest.reset();
        this.activity.pointsRequest.load(this.activity.pointsCallback);
    }

    @Override
    public void onLoadMore() {
        this.activity.pointsRequest.load(this.activity.pointsCallback);
    }
}
