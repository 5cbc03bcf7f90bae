/*
 * Shows the recent-investing ranking for one date type, which is read from the "TEXT" argument.
 * onCreateView binds the views and starts two requests. The first is a typed request for the
 * user's own rank, built in loadInvestingRank from the offset field through a PageStatus. The
 * second is a paged request answered through listCallback. Its list of people is shared with
 * FanRankAdapter. Helper classes (RankListCallback, RankRefreshListener, MyRankCallback,
 * RankItemClickListener, OpenMyHomeClickListener) receive this fragment and work on its
 * package-visible fields.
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

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.adapter.FanRankAdapter;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.SpreadRankPerson;
import com.welvibex.zq.dto.SpreadRankPersonDTO;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.WealthLevelView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class InvestingRankFragment extends BaseFragment {

  MyListView listView;

  List<SpreadRankPerson> people;

  private int dateType;

  PagedRequest<SpreadRankPerson> request;

  FanRankAdapter adapter;

  ApiCallback<List<SpreadRankPerson>> listCallback;

  private PageStatus pageStatus;

  Profile profile;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated without a parent, so layout params of the root from the XML are not applied against
    // the container.
    View view = inflater.inflate(R.layout.fragment_xinrui, null);
    listView = (MyListView) view.findViewById(R.id.list_view);
    head = (AvatarWithRanking) view.findViewById(R.id.head);
    nameText = (TextView) view.findViewById(R.id.name_text);
    ageText = (TextView) view.findViewById(R.id.age);
    zuanshiLevelText = (TextView) view.findViewById(R.id.zuanshi_level);
    linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
    levelText = (TextView) view.findViewById(R.id.level_text);
    levelView = (WealthLevelView) view.findViewById(R.id.level);
    wealthRankText = (TextView) view.findViewById(R.id.wealthRank);
    profile = modelProvider.getUserModel().getProfile();
    pageStatus = new PageStatus();
    // The own-rank row starts hidden; tapping it is handled by OpenMyHomeClickListener.
    linearLayout.setVisibility(View.GONE);
    linearLayout.setOnClickListener(new OpenMyHomeClickListener(this));
    people = new ArrayList<>();
    activity.showLoading(true);
    // SpreadRankPersonListToken supplies the generic element type the paged request needs to parse
    // its list.
    request =
        ApiFactory.pagedRequest(ApiEnum.getrecentinvestingranking,
            new SpreadRankPersonListToken(this).getType(), this);
    // Needs an arguments bundle; getArguments() returning null makes this throw, and a missing
    // "TEXT" key gives date type 0.
    dateType = getArguments().getInt("TEXT");
    // Must follow the dateType read and the pageStatus creation, since loadInvestingRank uses
    // both.
    loadInvestingRank();
    // Set on the paged request only after the own-rank request was sent, but before request.load
    // below.
    request.put("datetype", dateType + "");
    adapter = new FanRankAdapter(people, getActivity());
    // Read once when the view is built; a later change to the privacy setting shows only after the
    // view is recreated.
    adapter.showPrivacy = modelProvider.getUserModel().getUser().isShowInvestingPrivacy();
    listCallback = new RankListCallback(this);
    listView.setOnPullListener(new RankRefreshListener(this));
    request.load(listCallback);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(onItemClickListener);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  TextView levelText;
  AvatarWithRanking head;
  TextView nameText;
  TextView ageText;
  TextView zuanshiLevelText;
  TextView wealthRankText;
  WealthLevelView levelView;
  LinearLayout linearLayout;
  /**
   * Copied into pageStatus on each loadInvestingRank; 0 on the first load and again after
   * resetPaging.
   */
  int offset = 0;

  // A pull-to-refresh starts the own-rank paging over.
  void resetPaging() {
    offset = 0;
  }

  /**
   * Replaced with a new request on each loadInvestingRank call.
   */
  private ApiRequest<SpreadRankPersonDTO> pageRequest;

  void loadInvestingRank() {
    pageRequest = ApiFactory.typedRequest(ApiEnum.getrecentinvestingranking,
        SpreadRankPersonDTO.class, this);
    // The same PageStatus object is reused, so its offset is updated before every send.
    pageStatus.setOffset(offset);
    pageRequest.put("datetype", "" + dateType);
    pageRequest.put("page", pageStatus);
    pageRequest.execute(new MyRankCallback(this));
  }

  /**
   * Initialised when the fragment is constructed, so it already exists when onCreateView attaches
   * it to the list.
   */
  AdapterView.OnItemClickListener onItemClickListener = new RankItemClickListener(this);
}
