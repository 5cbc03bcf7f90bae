/*
 * Lists visit records paged by WhoVisitedPageRequest with toMe set to true; loadData differs from
 * MyVisitsFragment only in this flag. The visits list is created at field initialisation, so it
 * already exists when onCreate passes it to the request and onCreateView passes it to
 * VisitDateAdapter. They share one instance, which is why VisitorsToMeCallback only notifies the
 * adapter. Mode 0 resets to the first page, and mode 1 continues.
 */
package com.welvibex.zq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvibex.zq.adapter.VisitDateAdapter;
import com.welvibex.zq.api.page.WhoVisitedPageRequest;
import com.welvibex.zq.dto.PageVisit;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问我的记录.
 */
public final class VisitorsToMeFragment extends BaseFragment implements MyListView.OnPullListener {
    MyListView listView;
    VisitDateAdapter adapter;
    WhoVisitedPageRequest visitRequest;
    private boolean initialized = false;
    private List<PageVisit> visits = new ArrayList<PageVisit>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visitRequest = new WhoVisitedPageRequest(getDataViewId(), visits);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_see_me, null);
        listView = (MyListView) view.findViewById(R.id.list_view);
        adapter = new VisitDateAdapter(getActivity(), visits);
        listView.setAdapter(adapter);
        listView.setOnPullListener(this);
        initialized = true;
        // Rechecks visibility now that initialized is true, so a fragment that was already visible
        // gets its first load.
        onVisibleToUser();
        return view;
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        if (initialized && visible) {
            activity.showLoading(true);
            loadData(0);
        }
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        loadData(1);
    }

    private void loadData(int mode) {
        if (mode == 0) {
            visitRequest.reset();
        }
        visitRequest.put("toMe", true);
        visitRequest.load(new VisitorsToMeCallback(this));
    }

}
