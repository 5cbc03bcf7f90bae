/*
 * Shows a popularity ranking for the period given in its arguments. Two requests run against the
 * same endpoint: a paged request fills persons for the list, and a typed request fills the
 * logged-in user's own rank row in container. The pull listener and both callbacks read and write
 * this fragment's package-level fields directly. onCreateView must set dateType before either
 * request is sent.
 */
package com.welvibex.zq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.adapter.PopularRankAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.PopularRankPerson;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.dto.api.PopularRankPersonDTO;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.WealthLevelView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class PopularRankFragment extends BaseFragment {
    MyListView listView;
    TextView rankText;                 //名次
    AvatarWithRanking avatar;                //头像
    TextView nameText, ageText, followerText, vipRankText;
    LinearLayout container;
    /**
     * A new request is created on each requestRank call, so a refresh never reuses an earlier one.
     */
    private ApiRequest<PopularRankPersonDTO> rankRequest;
    /**
     * Paged loader for the list rows, shared with the pull listener for refresh, reset and
     * load-more.
     */
    PagedRequest<PopularRankPerson> pageRequest;
    /**
     * The adapter holds this same list object, so callbacks change it in place and then notify the
     * adapter.
     */
    List<PopularRankPerson> persons;
    PopularRankAdapter adapter;
    /**
     * One callback instance serves the first load, refreshes and load-more, and it always appends
     * to persons.
     */
    ApiCallback<List<PopularRankPerson>> listCallback;
    Profile profile;
    private PageStatus pageStatus;
    /**
     * Read from the "TEXT" argument and sent as "datetype" with both requests.
     */
    private int dateType;
    WealthLevelView wealthLevelView;
    private AdapterView.OnItemClickListener itemClickListener = new PersonItemClickListener(this);

    public PopularRankFragment() {
    }

    /**
     * Running total of items returned by the rank request. PopularRankInfoCallback adds each
     * reply's count, and requestRank sends the total as the page offset.
     */
    int offset = 0;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params come from the layout alone.
        View view = inflater.inflate(R.layout.fragment_horen, null);
        listView = (MyListView) view.findViewById(R.id.list_view);

        avatar = (AvatarWithRanking) view.findViewById(R.id.head);
        nameText = (TextView) view.findViewById(R.id.name_text);         //名字
        ageText = (TextView) view.findViewById(R.id.age);                  //年龄
        followerText = (TextView) view.findViewById(R.id.zuanshi_level);     //赞钻的人数
        this.container = (LinearLayout) view.findViewById(R.id.linear_layout);
        rankText = (TextView) view.findViewById(R.id.level_text);
        vipRankText = (TextView) view.findViewById(R.id.wealthRank);
        wealthLevelView = (WealthLevelView) view.findViewById(R.id.level);

        profile = modelProvider.getUserModel().getProfile();                            //得到自己的用户信息

        pageStatus = new PageStatus();

        // The user's own row stays hidden until the list callback decides from the login state
        // whether to show it.
        this.container.setVisibility(View.GONE);
        this.container.setOnClickListener(new MyHomeClickListener2(this));   //点击自己的信息条目，进入我的主页

        persons = new ArrayList<>();      //保存多个用户信息的数组

        // PopularRankListCallback hides this loading view again on success and on failure.
        activity.showLoading(true);

        // The type token gives the element type List<PopularRankPerson> that the paged response is
        // parsed into.
        pageRequest = ApiFactory.pagedRequest(ApiEnum.getpopularityranking, new PopularRankPersonListType(this).getType(), this);

        // The fragment must be created with an arguments bundle. If "TEXT" is missing, getInt
        // returns 0.
        dateType = getArguments().getInt("TEXT");
        // This has to run after dateType is set, because requestRank sends dateType right away.
        requestRank();
        // Set before load on the paged request, so the first page and every later page use the
        // same period.
        pageRequest.put("datetype",
                "" + dateType);

        adapter = new PopularRankAdapter(persons, getActivity());       //多个用户信息数组的适配器

        listCallback = new PopularRankListCallback(this);

        listView.setOnPullListener(new PopularRankPullListener(this));  //设置listview下拉刷新和滑到底部加载更多时需要执行的动作

        // The load can start before the adapter is attached, because the callback fills persons,
        // the list the adapter already holds.
        pageRequest.load(listCallback);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        return view;
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh typed request for the user's own rank, with the current offset as paging. The
     * callback then raises offset by the size of the reply.
     */
    final void requestRank() {
        rankRequest = ApiFactory.typedRequest(ApiEnum.getpopularityranking, PopularRankPersonDTO.class, this);

        pageStatus.setOffset(offset);
        rankRequest.put("datetype", "" + dateType);
        rankRequest.put("page", pageStatus);

        rankRequest.execute(new PopularRankInfoCallback(this));
    }
}
