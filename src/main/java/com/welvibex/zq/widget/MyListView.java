/*
 * Wraps a ListView in a SwipeRefreshLayout to provide pull-to-refresh and scroll-to-bottom
 * load-more. Each event is reported to every registered OnPullListener and, when a PagedRequest
 * loader is set, to that loader. The flags loadingMore, footerVisible and atBottom are shared by
 * the scroll and refresh listeners. updateFooter turns them into footer row visibility and the
 * enabled state of the list and refresh layout. A refresh clears loadingMore, so it must be set
 * again through startLoading or showLoadingState to arm the next load-more. That load-more fires
 * once, when a fling or idle state ends at the bottom, and disables the list until stopRefresh.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.PagedRequest;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class MyListView extends FrameLayout {
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Kept in registration order; null until the first setOnPullListener call.
     */
    private List<OnPullListener> pullListeners;
    /**
     * True when the last visible position is the final adapter position, footer included;
     * resetState sets it to true.
     */
    private boolean atBottom;
    private View footerView;
    PagedRequest loader;
    ApiCallback<List> listCallback;
    public boolean loadingMore;
    /**
     * True while a load-more is running. It shows footer row layout1 and, through updateFooter,
     * keeps the list and refresh layout disabled until stopRefresh clears it.
     */
    private boolean footerVisible;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated layout must contain a ListView with id wangzizi and a SwipeRefreshLayout
        // with id container, or these casts and calls fail.
        LayoutInflater.from(context).inflate(R.layout.layout_acit, this);
        this.listView = (ListView) this.findViewById(R.id.wangzizi);
        this.listView.setOnScrollListener(new MyListView.ScrollListener());
        this.refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.container);
        this.refreshLayout.setOnRefreshListener(new MyListView.RefreshListener());
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer, (ViewGroup)null);
        // The footer is added in the constructor, before setAdapter can run, and is never removed;
        // its two rows are shown or hidden instead.
        this.listView.addFooterView(this.footerView);
        this.resetState();
        // Runs after resetState, so the footer starts with both rows gone and the list enabled.
        this.updateFooter();
    }

    public final void addHeader(View view) {
        this.listView.addHeaderView(view);
        this.invalidate();
    }

    public final void addFooterView(View view) {
        this.listView.addFooterView(view);
        this.invalidate();
    }

    /**
     * Each call appends rather than replaces; a listener added twice is notified twice.
     */
    public void setOnPullListener(OnPullListener listener) {
        if(this.pullListeners == null) {
            this.pullListeners = new ArrayList();
        }

        this.pullListeners.add(listener);
    }

    /**
     * Acts only when no loader is set; stopRefresh then ends both the spinner and the footer's
     * loading state.
     */
    public final void stopLoading() {
        if(loader == null) {
            this.stopRefresh();
        }

    }

    /**
     * Only when there is no loader does this arm the next load-more through showLoadingState,
     * which also ends any refresh in progress.
     */
    public final void startLoading() {
        if(this.loader == null) {
            this.showLoadingState();
        }

    }

    /**
     * loadingMore lets the next scroll to the bottom trigger load-more and shows footer row layout2
     * until that trigger or resetState on the next refresh clears it.
     */
    final void showLoadingState() {
        this.loadingMore = true;
        this.stopRefresh();
    }

    /**
     * footerVisible is cleared before updateFooter so that, with the spinner off, the list and
     * refresh layout are enabled again.
     */
    public final void stopRefresh() {
        this.footerVisible = false;
        this.refreshLayout.setRefreshing(false);
        this.updateFooter();
    }

    public void setAdapter(ListAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listView.setOnItemClickListener(listener);
    }

    public void setSelection(int pos) {
        this.listView.setSelection(pos);
    }

    private void updateFooter() {
        // Example: during a load-more footerVisible is true, so both views stay disabled even
        // though the spinner is off.
        boolean turnOff = this.footerVisible || this.refreshLayout.isRefreshing();
        if(turnOff) {
            this.refreshLayout.setEnabled(false);
            this.listView.setEnabled(false);
        } else {
            this.refreshLayout.setEnabled(true);
            this.listView.setEnabled(true);
        }

        // 0 is View.VISIBLE and 8 is View.GONE; layout1 follows footerVisible and layout2 follows
        // loadingMore.
        this.footerView.findViewById(R.id.layout1).setVisibility(this.footerVisible?0:8);
        this.footerView.findViewById(R.id.layout2).setVisibility(this.loadingMore?0:8);
    }

    private void resetState() {
        this.loadingMore = false;
        this.footerVisible = false;
        this.atBottom = true;
    }
    public interface OnPullListener {
        void onLoadMore();
        void onRefresh();
    }
    final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        RefreshListener() {
        }

        @Override
        public final void onRefresh() {
            // Clearing loadingMore here cancels any armed load-more until startLoading or
            // showLoadingState sets it again.
            MyListView.this.resetState();
            MyListView.this.updateFooter();
            if(loader != null) {
                loader.reset();
                loader.load(new MyListViewLoadCallback(MyListView.this));
            }

            if(pullListeners != null) {
                for(int i = 0; i < pullListeners.size(); ++i) {
                    OnPullListener pullListener = pullListeners.get(i);
                    if(pullListener != null) {
                        pullListener.onRefresh();
                    }
                }
            }

        }
    }

    final class ScrollListener implements AbsListView.OnScrollListener {
        ScrollListener() {
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // totalItemCount counts header and footer views, so with the permanent footer this is
            // true only once the footer row is visible. For example, 20 rows and one footer give
            // 21 items, and this is true when position 20 shows.
            MyListView.this.atBottom = view.getLastVisiblePosition() == totalItemCount - 1;
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            // 2 is SCROLL_STATE_FLING and 0 is SCROLL_STATE_IDLE. Touch scrolling (1) never
            // triggers, and nothing triggers unless loadingMore is set.
            if(loadingMore && (scrollState == 2 || scrollState == 0) && atBottom) {
                // Cleared before the loader and listeners run, so a further scroll event during
                // this load cannot start a second load-more.
                MyListView.this.loadingMore = false;
                MyListView.this.footerVisible = true;
                MyListView.this.updateFooter();
                if(MyListView.this.loader != null) {
                    MyListView.this.loader.load(new MyListViewLoadCallback2(MyListView.this));
                }

                if(pullListeners != null) {
                    for(int i = 0; i < pullListeners.size(); ++i) {
                        MyListView.OnPullListener pullListener = pullListeners.get(i);
                        if(pullListener != null) {
                            pullListener.onLoadMore();
                        }
                    }
                }
            }

        }
    }
}
