/*
 * Lists notification messages with swipe-to-refresh and scroll-to-end paging, and routes a tapped
 * message through ImMessageRouter. The activity is the MessageSyncView of DynamicNotifyPresenter:
 * onStart asks for the first page, and the presenter answers through refreshMessages, which
 * replaces the adapter's list, or showNewMessages, which appends to it. LoadMoreScrollListener
 * fetches further pages itself by calling the presenter's search and advancing its offset. The
 * mark-as-read button opens a dialog whose positive button goes to
 * DynamicNotifyClearClickListener.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.adapter.DynamicNotifyListAdapter;
import com.welvibex.zq.im.ImMessageRouter;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.presenter.DynamicNotifyPresenter;
import com.welvibex.zq.view.MessageSyncView;
import com.zhongqian.zq.R;

import java.util.List;

public class DynamicNotifyActivity extends BaseActivity implements MessageSyncView {

	@InjectView(R.id.im_dynamic_list)
	ListView mList;
	@InjectView(R.id.refresh)
	SwipeRefreshLayout mRefreshLayout;

	DynamicNotifyPresenter presenter;

	AlertDialog markReadDialog;

	private DynamicNotifyListAdapter adapter;
	private ImMessageRouter messageHandler;

	/**
	 * Presenter and router are built in the constructor, so they exist before onCreate and before
	 * any view is bound.
	 */
	public DynamicNotifyActivity() {
		presenter = new DynamicNotifyPresenter(this);
		messageHandler = new ImMessageRouter(this);
	}

	@Override
	@OnClick({R.id.btn_back, R.id.mark_as_read})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mark_as_read:
			// 全部已读
			if (markReadDialog == null) {
				markReadDialog = new AlertDialog.Builder(this).setTitle(R.string.operation_confirm)
					.setMessage(R.string.confirm_marking_as_read)
					.setPositiveButton(R.string.confirm, new DynamicNotifyClearClickListener(this))
					.setNegativeButton(R.string.cancel, new DynamicNotifyNoOpClickListener(this)).create();
			}
			if (!markReadDialog.isShowing()) {
				markReadDialog.show();
			}
			break;
		default:
			super.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_notify_list);
		checkLogin = true;
		ButterKnife.inject(this);

		adapter = new DynamicNotifyListAdapter(this);
		mList.setAdapter(adapter);
		mRefreshLayout.setOnRefreshListener(new DynamicNotifyRefreshListener(this));
		mRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
			android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

		mList.setOnScrollListener(new LoadMoreScrollListener());
	}

	@OnItemClick(R.id.im_dynamic_list)
	public void onListItemClicked(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's getItem must return MessageModel instances, since the item is cast without
		// a check.
		MessageModel message = ((MessageModel) parent.getAdapter().getItem(position));
		messageHandler.route(message);
	}

	/**
	 * Becomes true when any page arrives, and nothing in this class sets it back, so onStart loads
	 * the first page only until a first result has been shown.
	 */
	boolean loading = false;

	@Override
	protected void onStart() {
		super.onStart();
		if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn() && !loading) {
			presenter.loadFirstPage(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
		}
	}

	@Override
	public void refreshMessages(List<MessageModel> messages) {
		new StringBuilder("refreshData:").append(messages.size());
		loading = true;
		if (messages != null) {
			// Replaces rather than appends: the first page discards whatever the adapter held.
			adapter.messageList.clear();
			adapter.messageList.addAll(messages);
			adapter.notifyDataSetChanged();
		}
		finishRefresh();
	}

	@Override
	public void showNewMessages(List<MessageModel> messages) {
		new StringBuilder("loadMoreData:").append(messages.size());
		loading = true;
		if (messages != null) {
			adapter.messageList.addAll(messages);
			adapter.notifyDataSetChanged();
		}
		finishRefresh();

	}

	/**
	 * Stops the spinner and re-enables the pull gesture after either kind of result.
	 */
	final void finishRefresh() {
		mRefreshLayout.setRefreshing(false);
		mRefreshLayout.setEnabled(true);
	}

	/**
	 * Loads the next page when scrolling stops or flings with the last row on screen, querying the
	 * presenter directly instead of going through loadFirstPage.
	 */
	final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

		private boolean isLastItemVisible;

		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// With 20 rows the last index is 19, so the flag is true only while row 19 is on
			// screen.
			isLastItemVisible = view.getLastVisiblePosition() == totalItemCount - 1;
		}

		@Override
		public final void onScrollStateChanged(AbsListView view, int scrollState) {
			if ((scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE) && isLastItemVisible
					&& ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
				// search returns the page directly, using the presenter's own offset and pageSize.
				List<MessageModel> list = presenter.search(
						ApplicationContext.getModelProvider().getUserModel().getUserUuid(), presenter.offset,
						presenter.pageSize);
				// The offset grows by what came back: offset 20 with 7 results becomes 27, and an
				// empty page leaves it at 20, so the next scroll to the end asks again.
				presenter.offset += list.size();
				presenter.view.showNewMessages(list);
			}
		}
	}

}
