/*
 * Handles the confirm button of a remove-member dialog. It resolves the tapped flat position to a
 * member and to the group list holding it, then sends a removegroupmember request whose callback
 * gets the pager, that list and the member.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.GroupMember;
import com.welvibex.zq.presenter.GroupMemberPager;
import com.welvibex.zq.presenter.RemoveMemberCallback;

import java.util.List;

final class GroupMemberRemoveClickListener implements DialogInterface.OnClickListener {
    final RemoveMemberClickListener listener;

    GroupMemberRemoveClickListener(RemoveMemberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GroupMemberPager pager = listener.owner.activity.presenter;
        int i = listener.position;
        GroupMember member = pager.getMember(i);
        // 找出该位置所在的分组成员列表
        List<GroupMember> pos = null;
        // Subtracts each group's size from i until i falls inside a group. With sizes 3 and 2,
        // position 4 becomes 4-3=1 in the second group. A null group or null value counts as size
        // 0. A position past the end leaves pos null, so nothing is sent.
        if (pager.pairs != null)
            for (int groupIndex = 0; groupIndex < pager.pairs.size(); groupIndex++) {
                int l = 0;
                if (pager.pairs.get(groupIndex) != null && pager.pairs.get(groupIndex).getValue() != null) {
                    l = pager.pairs.get(groupIndex).getValue().size();
                }

                if (i < l) {
                    pos = pager.pairs.get(groupIndex).getValue();
                    break;
                }
                i -= l;
            }
        if (member != null && pos != null) {
            ApiRequest apiRequest = ApiFactory.request(ApiEnum.removegroupmember, pager.view);
            apiRequest.put("groupId", pager.groupId);
            apiRequest.put("peerId", member.getPeerId());
            apiRequest.execute(new RemoveMemberCallback(pager, pos, member));
        }
    }
}
