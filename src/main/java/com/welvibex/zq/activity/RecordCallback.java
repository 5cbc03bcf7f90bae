package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.List;

/**
 * Appends one page of transaction records.
 */
final class RecordCallback implements ApiCallback {
	final TransactionRecordActivity activity;

	RecordCallback(TransactionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		List list = (List) result;
		// Records are only appended here. A refresh must clear the list before fetching.
		activity.records.addAll(list);
		activity.adapter.notifyDataSetChanged();
		activity.listView.stopRefresh();
		// Loading continues only while the request reports more pages.
		if (activity.request.hasMore()) {
			activity.listView.startLoading();
		}
		// Runs on both success and failure.
		activity.hideLoadingDialog();
	}

	@Override
	public final void onFailure(String description, int errorCode) {
		activity.listView.stopRefresh();
		activity.toastIfAny(description);
		activity.hideLoadingDialog();
	}
}
