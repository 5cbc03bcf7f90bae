/*
 * Callbacks for a group application screen: a single GroupApplication, a result count, and
 * loading, error and empty states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.GroupApplication;

public interface GroupApplicationView extends DataViewHolder {
    void showLoading();

    void showResult(int count);

    void showApplication(GroupApplication application);

    void showError(String msg);

    void hideLoading();

    void showEmpty();
}
