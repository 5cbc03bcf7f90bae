/*
 * Connects the member list's pull gestures to the presenter. Pulling up loads the next page, while
 * pulling down clears the list view's loadingMore flag and restarts from the first page.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

final class GroupMembersPullListener implements MyListView.OnPullListener {

    final GroupMembersActivity activity;

    GroupMembersPullListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.presenter.loadMore();
    }

    @Override
    public final void onRefresh() {
        ((MyListView) activity.findViewById(R.id.list_view)).loadingMore = false;
        activity.presenter.reload();
        // reload empties the pairs the adapter shows before the first page comes.
        activity.adapter.notifyDataSetChanged();
    }
}
