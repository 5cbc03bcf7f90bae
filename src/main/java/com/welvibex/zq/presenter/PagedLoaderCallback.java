/*
 * The page callback owned by one PagedLoader. A raw result is handed to the PageCallback base as a
 * PageDto. A list-and-total result appends the items to the loader and shows the loader's whole
 * item list on its view.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.PageCallback;
import com.welvibex.zq.dto.api.PageDto;

import java.util.List;

final class PagedLoaderCallback extends PageCallback {
    final PagedLoader loader;

    PagedLoaderCallback(PagedLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object data) {
        super.onPage((PageDto) data);
    }

    @Override
    public final void onPage(PageDto pageDto) {
        super.onPage(pageDto);
    }

    @Override
    public final void onSuccess(List data, int total) {
        loader.appendItems(data);
        // The total argument is not used here. Whether more pages exist is read from a new request
        // that createRequest builds.
        loader.view.showMembers(loader.getItems(), loader.createRequest().hasMore());
    }

    @Override
    public final void onFailure(String msg, int code) {
        loader.view.showError(msg);
    }
}
