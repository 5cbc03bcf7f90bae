package com.welvibex.zq.view;

import com.welvibex.zq.dto.api.GroupMemberPair;

/**
 * Items and errors come from PagedListView; only the profile callback is added here.
 */
public interface GroupMemberView extends PagedListView<GroupMemberPair> {
    void openProfile(String nickName);
}
