/*
 * Lists visit records in a pull-to-refresh view, paged by WhoVisitedPageRequest with toMe set to
 * false. onCreate creates one visits list and hands it to the request; onCreateView hands the same
 * list to VisitDateAdapter. Because both share that instance, MyVisitsCallback only has to notify
 * the adapter. onVisibleToUser starts loading once the views exist. Mode 0 resets the request to
 * its first page, and mode 1 continues from the current one.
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
 * 我的访问记录.
 */
public final class MyVisitsFragment extends BaseFragment implements MyListView.OnPullListener {
    MyListView listView;
    VisitDateAdapter adapter;
    WhoVisitedPageRequest visitRequest;
    private boolean initialized = false;
    private List<PageVisit> visits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visits = new ArrayList<PageVisit>();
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
        // Runs the visibility check now that initialized is true, so a fragment shown before its
        // view was built still gets its first load.
        onVisibleToUser();
        return view;
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        loadData(1);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        if (initialized && visible) {
            activity.showLoading(true);
            loadData(0);
        }
    }

    private void loadData(int mode) {
        if (mode == 0) {
            visitRequest.reset();
        }
        visitRequest.put("toMe", false);
        visitRequest.load(new MyVisitsCallback(this));
    }

}
