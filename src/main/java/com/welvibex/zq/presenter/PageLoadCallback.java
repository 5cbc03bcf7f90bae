/*
 * Delivers one page of group search results to the GroupSearchPresenter's view. Success hides
 * loading and shows the list with the page number fixed at construction and the request's hasMore
 * flag. Failure hides loading and shows the message as a toast.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

final class PageLoadCallback implements ApiCallback {
    final GroupSearchPresenter presenter
    ;

    final int page
    ;

    PageLoadCallback(GroupSearchPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override public final void onSuccess(Object data) {
        List list = (List) data;
        this.presenter.view.hideLoading();
        this.presenter.view.showGroups(list, this.page, this.presenter.request.hasMore());
    }

    @Override public final void onFailure(String message, int customerCode) {
        this.presenter.view.hideLoading();
        this.presenter.view.showToast(message);
    }
}
