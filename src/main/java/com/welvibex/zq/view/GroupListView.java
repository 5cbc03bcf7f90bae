/*
 * Callbacks for a paged group list; each showGroups call carries the groups, the next page number
 * and whether more groups remain.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.GroupAbsWithRelation;

import java.util.List;

public interface GroupListView extends DataViewHolder {
    void showLoading();

    void showToast(String message);

    void showGroups(List<GroupAbsWithRelation> groups, int pageNoNext, boolean hasMoreElements);

    void hideLoading();
}
