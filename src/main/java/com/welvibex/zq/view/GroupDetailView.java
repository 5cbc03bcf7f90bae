/*
 * Group detail screen callbacks: GroupDetail data, loading, error and empty states, plus
 * refreshDetail and showMemberCount, which take no arguments.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.GroupDetail;

public interface GroupDetailView extends DataViewHolder {
    void refreshDetail();

    void showLoading();

    void showGroupDetail(GroupDetail groupDetail);

    void showError(String msg);

    void hideLoading();

    void showEmpty();

    void showMemberCount();
}
