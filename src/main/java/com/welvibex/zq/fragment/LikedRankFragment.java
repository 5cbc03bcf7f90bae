/*
 * Shows a ranking list for the period type passed in the "TEXT" argument, plus a header row for
 * the current user. onCreateView sends two requests to the same ranking endpoint: loadRank fetches
 * a LikedRankPersonDTO for MeRankCallback using page as the offset, and listRequest loads the
 * paged list into rankList through LikedRankListCallback. Pull gestures go to
 * LikedRankRefreshListener and row taps to LikedRankItemClickListener. The header row starts
 * hidden and sends its taps to MyHomeClickListener.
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

import com.welvibex.zq.adapter.TalentRankAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.LikedRankPerson;
import com.welvibex.zq.dto.LikedRankPersonDTO;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.WealthLevelView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class LikedRankFragment extends BaseFragment {
    TextView wealthRankText;
    TextView nameText;
    AvatarWithRanking avatar;
    TextView ageText;
    TextView zuanshiLevelText;
    LinearLayout linearLayout;
    MyListView listView;
    PagedRequest<LikedRankPerson> listRequest;
    TalentRankAdapter adapter;
    ApiCallback<List<LikedRankPerson>> callback;
    List<LikedRankPerson> rankList;
    private PageStatus pageStatus;
    /**
     * Offset for the own-rank request; loadRank copies it into pageStatus on each call.
     */
    int page = 0;

    // A pull-to-refresh starts the own-rank paging over.
    void resetPage() {
        page = 0;
    }
    private int cate;
    private ApiRequest<LikedRankPersonDTO> rankRequest;
    Profile profile;
    TextView levelText;
    WealthLevelView wealthLevelView;
    /**
     * Created together with the fragment, so it already exists when onCreateView attaches it to
     * the list.
     */
    AdapterView.OnItemClickListener itemClickListener = new LikedRankItemClickListener(this);

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chuangye, null);

        listView = (MyListView) view.findViewById(R.id.list_view);

        avatar = (AvatarWithRanking) view.findViewById(R.id.head);
        nameText = (TextView) view.findViewById(R.id.name_text);
        ageText = (TextView) view.findViewById(R.id.age);
        zuanshiLevelText = (TextView) view.findViewById(R.id.zuanshi_level);

        linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
        levelText = (TextView) view.findViewById(R.id.level_text);
        wealthLevelView = (WealthLevelView) view.findViewById(R.id.level);
        wealthRankText = (TextView) view.findViewById(R.id.wealthRank);

        profile = modelProvider.getUserModel().getProfile();
        // Must be created before loadRank below, which writes the offset into it.
        pageStatus = new PageStatus();
        linearLayout.setVisibility(View.GONE);
        linearLayout.setOnClickListener(new MyHomeClickListener(this));
        rankList = new ArrayList<>();
        activity.showLoading(true);
        // Targets the same endpoint as the own-rank request, but through ApiFactory.pagedRequest
        // with LikedRankListType as the element type.
        listRequest = ApiFactory.pagedRequest(ApiEnum.getcommitingsinranking, new LikedRankListType(this).getType(), this);

        // getInt returns 0 when the key is absent. getArguments() must be non-null, or this line
        // throws.
        cate = this.getArguments().getInt("TEXT");
        loadRank();

        // datetype is sent as a string, e.g. cate 2 becomes "2". It is put here, before
        // listRequest.load runs below.
        listRequest.put("datetype", "" + cate);

        adapter = new TalentRankAdapter(rankList, getActivity());
        callback = new LikedRankListCallback(this);
        listView.setOnPullListener(new LikedRankRefreshListener(this));
        listView.setAdapter(adapter);
        listRequest.load(callback);

        listView.setOnItemClickListener(itemClickListener);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    final void loadRank() {
        // A new request is built on each call, so parameters from an earlier call are not carried
        // over.
        rankRequest = ApiFactory.request(ApiEnum.getcommitingsinranking, LikedRankPersonDTO.class, this);
        pageStatus.setOffset(page);
        rankRequest.put("datetype", "" + cate);
        rankRequest.put("page", pageStatus);
        rankRequest.execute(new MeRankCallback(this));
    }
}
