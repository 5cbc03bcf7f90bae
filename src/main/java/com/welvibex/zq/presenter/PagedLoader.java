package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PageCallback;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.view.PagedListView;

import java.util.List;

/**
 * Base class for paged list screens. Subclasses build the request and own the item list, and
 * results reach the view through PagedLoaderCallback.
 */
public abstract class PagedLoader<T> {
    private PageCallback<T> callback;

    PagedListView<T> view;

    public PagedLoader(PagedListView<T> loadingView) {
        // The callback holds this loader so it can call appendItems, getItems and the view.
        this.callback = new PagedLoaderCallback(this);
        view = loadingView;
    }

    protected abstract PagedRequest<T> createRequest();

    protected abstract void fillParams(PagedRequest<T> request);

    protected abstract List<T> getItems();

    protected abstract void appendItems(List<T> items);

    protected abstract void clearItems();

    /**
     * Keeps the current items. fillParams runs on the new request before it is executed.
     */
    public final void loadMore() {
        final PagedRequest<T> request = createRequest();
        fillParams(request);
        request.load(callback);
    }

    /**
     * Like loadMore, but clears the items first, so the shown list is rebuilt from empty.
     */
    public final void reload() {
        clearItems();
        final PagedRequest<T> request = createRequest();
        fillParams(request);
        request.load(callback);
    }

    /**
     * Adapts an ApiRequest with raw response T2 into a PagedRequest of T1 items, using mapList and
     * mapTotal.
     */
    protected abstract static class MappingCallback<T1, T2> implements PagedRequest<T1> {
        ApiRequest<T2> delegate;

        public MappingCallback(ApiRequest<T2> request) {
            delegate = request;
        }

        protected abstract List<T1> mapList(T2 resp);

        protected abstract int mapTotal(T2 resp);

        /**
         * Runs on every success, before mapping.
         */
        protected void onResult(T2 resp) {
            // Subclass could override this to perform side effects.
        }

        @Override
        public final void put(String key, Object value) {
            delegate.put(key, value);
        }

        @Override
        public final void load(ApiCallback<List<T1>> callback) {
            // The caller's callback receives the mapped list, not the raw response.
            delegate.execute(new MappedListCallback(this, callback));
        }

        @Override
        public final void load(PageCallback<T1> callback) {
            delegate.execute(new MappedPageCallback(this, callback));
        }
    }
}
