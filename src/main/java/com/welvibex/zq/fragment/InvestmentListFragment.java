/*
 * Shows the user's investments as a pull-to-refresh paged list. onCreate builds one typed request,
 * and each load adds cate and the shared PageStatus to it before executing it with
 * InvestmentPageCallback. The callback appends the results, moves the offset and clears the
 * loading flag. InvestmentPullListener either resets the offset to refresh or keeps it to load
 * more.
 */
package com.welvibex.zq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvibex.zq.adapter.InvestmentListAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Investment;
import com.welvibex.zq.dto.api.PageDto;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.widget.MyListView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class InvestmentListFragment extends BaseFragment {
    /**
     * Read each time a load is sent, so it has to be set before the first resume triggers a load.
     */
    public int cate;
    List<Investment> investments = new ArrayList<>();
    MyListView listView;
    PageStatus pageStatus = new PageStatus();
    boolean loading = false;
    InvestmentListAdapter adapter;
    private ApiRequest<PageDto<Investment>> request;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter built in onCreateView wraps this same list and the callback edits it in
        // place, so it is created here, before onCreateView, and is not replaced afterwards.
        investments = new ArrayList<>();
        request = ApiFactory.typedRequest(ApiEnum.getmyinvestments, new InvestmentPageType(this).getType(), this);
    }

    protected final void loadInvestments() {
        // Blocks a second request while one is pending; the callback clears the flag on both
        // success and failure.
        if (loading) return;
        loading = true;
        request.put("cate", cate);
        request.put("page", pageStatus);
        request.execute(new InvestmentPageCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_g, null);
        listView = (MyListView) view.findViewById(R.id.list_view);
        adapter = new InvestmentListAdapter(getActivity(), investments);
        listView.setAdapter(adapter);
        listView.setOnPullListener(new InvestmentPullListener(this));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume reloads from the first page, unless a request is still pending.
        if (loading) return;
        pageStatus.setOffset(0);
        loadInvestments();
    }
}
