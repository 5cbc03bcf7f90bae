package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;

import java.util.List;

/**
 * Common view contract for paged list loading
 *
 * @param <T> Type of list item
 */
public interface PagedListView<T> extends DataViewHolder {
    /**
     * isEnd travels with each page, so every showMembers call says whether more remain.
     */
    void showMembers(List<T> items, boolean isEnd);

    void showError(String message);
}
