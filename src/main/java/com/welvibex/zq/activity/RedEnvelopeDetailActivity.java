/*
 * Red-envelope detail screen: a header with the sender's avatar, message, amount and receive
 * status, a list of receivers, and a footer shown only to the sender. onCreate injects the views,
 * attaches the header and footer, and starts the first load through EnvelopeDetailPresenter with
 * the RedEnvelopeId extra. Results come back through the EnvelopeDetailView methods: showDetail
 * replaces the receiver rows, showReceiveResult appends rows, and onError shows a toast. When the
 * list is scrolled to its end, EndlessScrollListener requests another page while the loaded rows
 * stay below receiverCount. The loadingMore flag prevents a second page request until
 * finishRefresh clears it.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.adapter.RedEnvelopeDetailAdapter;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.EnvelopeDetail;
import com.welvibex.zq.dto.EnvelopeOpener;
import com.welvibex.zq.presenter.EnvelopeDetailPresenter;
import com.welvibex.zq.presenter.EnvelopeDetailReloadCallback;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.view.EnvelopeDetailView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public class RedEnvelopeDetailActivity extends BaseActivity implements EnvelopeDetailView {
    @InjectView(R.id.red_envelope_list) ListView mListView;
    @InjectView(R.id.refreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;

    RedEnvelopeDetailAdapter adapter;
    EnvelopeDetail envelopeDetail;

    private View headerView;
    private View footerView;
    private HeaderViewHolder headerHolder;
    /**
     * True while a next-page request is running; set by the scroll listener and cleared in
     * finishRefresh after both success and error.
     */
    boolean loadingMore;

    EnvelopeDetailPresenter presenter = new EnvelopeDetailPresenter(this);
    /**
     * Replaced in onCreate by the RedEnvelopeId extra, which is null when the extra is absent.
     */
    String envelopeId = "";

    /**
     * Shows the refresh spinner and disables pull-to-refresh, so no second refresh can start until
     * finishRefresh enables it again.
     */
    static void resetState(RedEnvelopeDetailActivity activity) {
        activity.mSwipeRefreshLayout.setRefreshing(true);
        activity.mSwipeRefreshLayout.setEnabled(false);
    }

    // 必须依靠接口返回的receiverCount判断数据是否加载完，而不是itemCount
    static boolean hasMoreReceivers(RedEnvelopeDetailActivity activity) {
        // envelopeDetail is set only by bindDetail, so it is null until the first load
        // returns.
        return activity.envelopeDetail != null
            && activity.adapter.getCount() < activity.envelopeDetail.getReceiverCount();
    }

    /**
     * ButterKnife.inject must follow setContentView, because the views it binds come from that
     * layout.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_detail);
        ButterKnife.inject(this);
        envelopeId = getIntent().getStringExtra("RedEnvelopeId");
        headerView =
            View.inflate(this, R.layout.activity_red_envelope_detail_list_header, null);
        footerView =
            View.inflate(this, R.layout.activity_red_envelope_detail_list_footer, null);
        headerHolder = new HeaderViewHolder(headerView);

        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        mListView.addHeaderView(headerView);
        mListView.addFooterView(footerView);
        adapter = new RedEnvelopeDetailAdapter(this);

        mListView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        mSwipeRefreshLayout.setOnRefreshListener(new RedEnvelopeRefreshListener(this));
        mListView.setOnScrollListener(new EndlessScrollListener());

        showLoading(true);
        // The first fetch goes through the presenter, and its outcome arrives through the
        // EnvelopeDetailView methods below.
        presenter.load(envelopeId);
    }

    /**
     * Runs on every result and every error, so the next scroll can request another page and
     * pull-to-refresh works again.
     */
    private void finishRefresh() {
        hideLoadingDialog();
        loadingMore = false;
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        finishRefresh();
    }

    @Override
    public final void showDetail(EnvelopeDetail envelopeDetail) {
        // Replaces all receiver rows; a null receivers list leaves the current rows unchanged.
        finishRefresh();
        bindDetail(envelopeDetail);
        RedEnvelopeDetailAdapter detailAdapter = adapter;
        List<EnvelopeOpener> receivers = envelopeDetail.getReceivers();
        if (receivers != null) {
            detailAdapter.openers.clear();
            detailAdapter.openers.addAll(receivers);
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showReceiveResult(EnvelopeDetail ed) {
        finishRefresh();
        bindDetail(ed);
        RedEnvelopeDetailAdapter detailAdapter = adapter;
        List<EnvelopeOpener> receivers = ed.getReceivers();
        if (receivers != null) {
            detailAdapter.openers.addAll(receivers);
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the detail for hasMoreReceivers and fills the header. When the sender's peer id
     * equals the logged-in user's uuid, the footer is shown and the save hint hidden; otherwise
     * the footer is hidden and the hint shown.
     */
    private void bindDetail(EnvelopeDetail detail) {
        envelopeDetail = detail;
        // The avatar URL is stored as the view's tag before the image is loaded into it.
        headerHolder.mImageAvatar.setTag(detail.getEnvelope().getSender().getAvatar());
        ImageLoader.getInstance().displayImage(detail.getEnvelope().getSender().getAvatar(),
            headerHolder.mImageAvatar, ImageOptions.getLaunchOptions());
        headerHolder.mTextMsgContent.setText(detail.getEnvelope().getMessage());
        headerHolder.mTextWhoSendTo.setText(
            detail.getEnvelope().getSender().getNickname() + "的红包");
        headerHolder.mTextAmount.setText(detail.getAmount());
        headerHolder.mTextReceiveStatus.setText(detail.getReceiveStatus());

        String myId = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        if (detail.getEnvelope().getSender().getPeerId().equals(myId)) {
            footerView.setVisibility(View.VISIBLE);
            headerHolder.mTextShowSave.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.GONE);
            headerHolder.mTextShowSave.setVisibility(View.VISIBLE);
        }

        detail.getEnvelope().getType();
    }

    /**
     * 滚动事件
     */
    final class EndlessScrollListener implements AbsListView.OnScrollListener {
        private boolean atEnd;

        /**
         * A page is requested only when the list is idle or flinging, the last row is visible, no
         * page load is running, and the adapter holds fewer rows than receiverCount. With 20 rows
         * and a receiverCount of 25 it loads; at 25 it stops.
         */
        @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) &&
                atEnd && !loadingMore && hasMoreReceivers(RedEnvelopeDetailActivity.this)) {
                loadingMore = true;
                // load the next page of receivers
                EnvelopeDetailPresenter detailPresenter = presenter;
                String id = envelopeId;
                DataViewCallbacks.register(detailPresenter);
                // The offset is copied from the presenter before the page object is put on the
                // request, so the request carries the current offset.
                detailPresenter.page.setOffset(detailPresenter.offset);
                detailPresenter.detailRequest.put("envelopeId", id);
                detailPresenter.detailRequest.put("page", detailPresenter.page);
                detailPresenter.detailRequest.execute(new EnvelopeDetailReloadCallback(detailPresenter));
            }
        }

        @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
            // totalItemCount includes the header and footer, so with 10 receivers it is 12, and
            // atEnd turns true when position 11, the footer, is the last one visible.
            atEnd = view.getLastVisiblePosition() == totalItemCount - 1;
        }
    }

    /**
     * Holds the header's views, which ButterKnife binds from the inflated header layout in the
     * constructor.
     */
    class HeaderViewHolder {
        @InjectView(R.id.avatar) ImageView     mImageAvatar;
        @InjectView(R.id.text_who_send_to) TextView     mTextWhoSendTo;
        @InjectView(R.id.text_msg_content) TextView     mTextMsgContent;
        @InjectView(R.id.text_amount) TextView     mTextAmount;
        @InjectView(R.id.receive_status) TextView     mTextReceiveStatus;
        @InjectView(R.id.text_show_save) TextView     mTextShowSave;

        public HeaderViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
