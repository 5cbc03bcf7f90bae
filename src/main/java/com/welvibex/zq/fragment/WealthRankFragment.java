/*
 * Shows the wealth ranking for one date type, which is read from the "TEXT" argument. onCreateView
 * binds the views and starts two requests. loadWealthRank sends a typed request for the user's own
 * rank and passes the current Balance to PopularRankCallback. A paged request, answered through
 * listCallback, shares its peers list with WealthRankAdapter. Helper classes (PeerListCallback,
 * PeerListPullListener, PopularRankCallback, MyWealthRankClickListener,
 * WealthRankItemClickListener) receive this fragment and work on its package-visible fields.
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

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.adapter.WealthRankAdapter;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.PeerWithLevel;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.dto.api.PopularRankPersonDTO;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.WealthLevelView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class WealthRankFragment extends BaseFragment {

  MyListView listView;

  List<PeerWithLevel> peers;

  private int dateType;

  PagedRequest<PeerWithLevel> request;

  private ApiRequest<PopularRankPersonDTO> pageRequest;

  WealthRankAdapter adapter;

  ApiCallback<List<PeerWithLevel>> listCallback;

  private PageStatus pageStatus;

  Profile profile;

  private View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflated without a parent, so layout params of the root from the XML are not applied against
    // the container.
    rootView = inflater.inflate(R.layout.fragment_tuhao, null);
    listView = (MyListView) rootView.findViewById(R.id.list_view);
    levelText = (TextView) rootView.findViewById(R.id.level_text);
    head = (AvatarWithRanking) rootView.findViewById(R.id.head);
    nameText = (TextView) rootView.findViewById(R.id.name_text);
    ageText = (TextView) rootView.findViewById(R.id.age);
    wealthRankText = (TextView) rootView.findViewById(R.id.wealthRank);
    levelView = (WealthLevelView) rootView.findViewById(R.id.zuanshi_level);
    linearLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout);
    // A snapshot taken each time the view is built.
    profile = modelProvider.getUserModel().getProfile();
    // The own-rank row starts hidden; taps on it go to MyWealthRankClickListener.
    linearLayout.setVisibility(View.GONE);
    linearLayout.setOnClickListener(new MyWealthRankClickListener(this));
    activity.showLoading(true);
    peers = new ArrayList<>();
    pageStatus = new PageStatus();
    adapter = new WealthRankAdapter(peers, getActivity());
    // PeerWithLevelListType supplies the generic element type the paged request needs to parse its
    // list.
    request =
        ApiFactory.pagedRequest(ApiEnum.getwealthranking, new PeerWithLevelListType(this).getType(), this);
    // Needs an arguments bundle; getArguments() returning null makes this throw, and a missing
    // "TEXT" key gives date type 0.
    dateType = getArguments().getInt("TEXT");
    // Must follow the dateType read and the pageStatus creation, since loadWealthRank uses both.
    loadWealthRank();
    // Set on the paged request only after the own-rank request was sent, but before request.load
    // below.
    request.put("datetype", dateType + "");
    listCallback = new PeerListCallback(this);
    listView.setOnPullListener(new PeerListPullListener(this));
    request.load(listCallback);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(onItemClickListener);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  TextView levelText;
  AvatarWithRanking head;
  TextView nameText;
  TextView ageText;
  TextView wealthRankText;
  WealthLevelView levelView;
  LinearLayout linearLayout;
  String label;
  /**
   * Copied into pageStatus on each loadWealthRank; 0 on the first load and again after
   * resetOffset.
   */
  int offset = 0;

  // A pull-to-refresh starts the own-rank paging over.
  void resetOffset() {
    offset = 0;
  }

  void loadWealthRank() {
    // The balance is read when the request is built and handed to the callback, not read again
    // when the response arrives.
    Balance balance = modelProvider.getUserModel().getAccount();
    pageRequest = ApiFactory.typedRequest(ApiEnum.getwealthranking, PopularRankPersonDTO.class, this);
    // The same PageStatus object is reused, so its offset is updated before every send.
    pageStatus.setOffset(offset);
    pageRequest.put("datetype", dateType + "");
    pageRequest.put("page", pageStatus);
    pageRequest.execute(new PopularRankCallback(this, balance));
  }

  @Override
  protected void onVisibleToUser() {
    super.onVisibleToUser();
  }

  /**
   * Initialised when the fragment is constructed, so it already exists when onCreateView attaches
   * it to the list.
   */
  private AdapterView.OnItemClickListener onItemClickListener = new WealthRankItemClickListener(this);
}
