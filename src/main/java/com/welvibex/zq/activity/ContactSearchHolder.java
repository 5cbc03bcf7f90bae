/*
 * Watches the SeekActivity search box and switches between seekLayout and the result list as the
 * text changes. On each change it writes the text into the shared paged request as the q
 * parameter. It then rewires the editor action and pull listeners with a fresh ListLoadCallback,
 * so later searches and paging use the latest query. Clearing the text brings seekLayout back and
 * empties the shared result list.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.widget.MyListView;

import java.util.List;

final class ContactSearchHolder implements TextWatcher {
	final SeekActivity activity;
	final MyListView resultList;
	final PagedRequest request;
	final List list;

	ContactSearchHolder(SeekActivity activity, MyListView resultList, PagedRequest request,  List list) {
		this.activity = activity;
		this.resultList = resultList;
		this.request = request;
		this.list=list;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.seekLayout.setVisibility(View.GONE);
		resultList.setVisibility(View.VISIBLE);
		// No load starts here; the updated request is used only by whatever the listeners set
		// below trigger.
		request.put("q", activity.inputText.getText().toString());
		ListLoadCallback loadCallback = new ListLoadCallback(this);
		activity.inputText.setOnEditorActionListener(new ContactSearchEditorListener(this, loadCallback));
		resultList.setOnPullListener(new ListRefreshListener(this, loadCallback));
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String str = activity.inputText.getText().toString();
		// An empty box, such as after deleting the last character, undoes the list shown by
		// onTextChanged and clears list so that stale entries do not show again.
		if (str.equals("")) {
			activity.seekLayout.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			list.clear();
			activity.adapter.notifyDataSetChanged();
		}
	}
}
