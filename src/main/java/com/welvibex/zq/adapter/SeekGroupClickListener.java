/*
 * Forwards a tap to the adapter's listener with the group captured at construction, not one read
 * from the tapped view, and ignores taps while that listener is null.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.dto.GroupAbsWithRelation;

final class SeekGroupClickListener implements View.OnClickListener {
    final SeekGroupAdapter adapter;
    final GroupAbsWithRelation group;

    SeekGroupClickListener(SeekGroupAdapter adapter, GroupAbsWithRelation group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onGroupSelect(group);
        }
    }
}
