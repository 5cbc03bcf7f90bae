package com.welvibex.zq.widget;

import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.adapter.FollowGroupAdapter;

final class FollowListItemClickListener implements AdapterView.OnItemClickListener {
    final FollowListDialog owner;
    final FollowGroupAdapter adapter;

    FollowListItemClickListener(FollowListDialog owner, FollowGroupAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    /**
     * Keeps exactly one flag true in adapter.selections, the clicked position. A position beyond the
     * list's size clears every flag. The redraw shows the new state.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FollowGroupAdapter adapter = this.adapter;
        for (int j = 0; j < adapter.selections.size(); j++) {
            if (j == position) {   //当前选中的Item改变选中的状态
                adapter.selections.set(j, true);
            }else {   //其他的取消选中
                adapter.selections.set(j, false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
