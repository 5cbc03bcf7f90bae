/*
 * Shows the user's follow list as four tabs of different fragment classes, kept in step by a
 * ViewPager and a RadioGroup. A search button opens UserSeekActivity, and a help button opens an
 * explanation page. Attention clicks from the list fragments load level options for a peer through
 * levelRequest, guarded by isRemoving until a dialog dismissal clears it. From the follow dialog,
 * onSubscribeWithGroup sends a level change and onSubscribe sends a cancel-follow request. Each of
 * these shows a loading indicator and hands the peer to its own callback.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.adapter.RelationalPeerAdapter;
import com.welvibex.zq.adapter.FragmentTabsAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.fragment.FollowCrownFragment;
import com.welvibex.zq.fragment.FollowDiamondFragment;
import com.welvibex.zq.fragment.FollowFragment;
import com.welvibex.zq.fragment.FollowListFragment;
import com.welvibex.zq.widget.PeerFollowDialog;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity implements DialogInterface.OnDismissListener,
		RelationalPeerAdapter.OnAttentionClickListener, PeerFollowDialog.PeerFollowCallback {
	public interface TextResultListener {
		void onResult(String text);
	}

	private RadioButton radioFirst;
	private RadioButton radioSecond;
	private RadioButton radioThird;
	private RadioButton radioFourth;
	private RadioGroup radioGroup;
	private FragmentTabsAdapter pagerAdapter;
	ViewPager viewPager;
	List<Fragment> fragments;
	private PagedRequest<Lol> levelRequest;
	private ApiRequest<SocialStatus> changeLevelRequest;
	private ApiRequest<SocialStatus> cancelRequest;
	private int[] followTypes = { 101, 102, 103, 104 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.follow));//标题
		findViewById(R.id.save).setVisibility(View.GONE);
		findViewById(R.id.help).setOnClickListener(this);
		// This screen shows follow_seek and hides fan_view in the layout it shares with
		// FansActivity.
		findViewById(R.id.follow_seek).setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(
				R.id.help).getLayoutParams();
		// help goes to the left of follow_seek, and follow_seek is then pinned to the parent's
		// right edge, so the search button sits at the far right with help beside it.
		params.addRule(RelativeLayout.LEFT_OF, R.id.follow_seek);
		findViewById(R.id.help).setLayoutParams(params);
		params = (RelativeLayout.LayoutParams) findViewById(R.id.follow_seek).getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		findViewById(R.id.follow_seek).setLayoutParams(params);
		findViewById(R.id.follow_seek).setOnClickListener(this);
		findViewById(R.id.fan_view).setVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// A limit of 4 covers every other page from any position, so none of the four fragments is
		// dropped while swiping.
		viewPager.setOffscreenPageLimit(4);
		radioFirst = (RadioButton) findViewById(R.id.radio_button1);
		radioSecond = (RadioButton) findViewById(R.id.radio_button2);
		radioThird = (RadioButton) findViewById(R.id.radio_button3);
		radioThird = (RadioButton) findViewById(R.id.radio_button3);
		radioFourth = (RadioButton) findViewById(R.id.radio_button4);
		radioFourth = (RadioButton) findViewById(R.id.radio_button4);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		fragments = new ArrayList<Fragment>();
		FollowFragment one = new FollowFragment();
		FollowCrownFragment two = new FollowCrownFragment();
		FollowDiamondFragment three = new FollowDiamondFragment();
		FollowListFragment four = new FollowListFragment();
		// Only the third and fourth fragments get this activity as their attention listener, so
		// only their lists can start the level lookup below.
		three.listener = this;
		four.listener = this;
		fragments.add(one);
		fragments.add(two);
		fragments.add(three);
		fragments.add(four);
		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(),
				fragments);// 设置适配器初始化
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		// Called after the adapter and both listeners are attached, so checking the first radio
		// button runs the same path as a tap.
		selectTab(0);
		findViewById(R.id.btn_back).setOnClickListener(this);
		// The three requests are created at the end of onCreate; they are used only from click
		// callbacks, which come after onCreate returns.
		levelRequest = ApiFactory.pagedRequest(ApiEnum.lvls,
				new LolListType(this).getType(), this);
		changeLevelRequest = ApiFactory.typedRequest(
				ApiEnum.changefollowinglevel, SocialStatus.class, this);
		cancelRequest = ApiFactory.typedRequest(ApiEnum.cancelfollow,
				SocialStatus.class, this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The search button opens UserSeekActivity without extras.
		case R.id.follow_seek:
			startActivity(new Intent(FollowActivity.this,
					UserSeekActivity.class));
			break;
		case R.id.help:
			Intent intent = new Intent(this, WebViewActivity.class);
			// The help URL is read from the common text model under followerExplain.
			intent.putExtra("url",
					application.getCommonTextModel().getUrl("followerExplain"));
			startActivity(intent);
		}
	}

	/**
	 * viewPager的滑动监听器
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new FollowPageChangeListener(
			this);

	/**
	 * Both listener fields are initialized when the activity object is built, before onCreate
	 * runs, so they are ready when onCreate attaches them even though they appear after it.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new FollowTabCheckedListener(
			this);

	// 选中的条目标记
	void selectTab(int position) {
		// Only the radio button and the page index change here; unlike FansActivity there is no
		// header image or label to update, and positions outside 0 to 3 do nothing.
		switch (position) {
		case 0:
			radioFirst.setChecked(true);
			viewPager.setCurrentItem(0);
			break;

		case 1:
			radioSecond.setChecked(true);
			viewPager.setCurrentItem(1);
			break;
		case 2:
			radioThird.setChecked(true);
			viewPager.setCurrentItem(2);
			break;
		case 3:
			radioFourth.setChecked(true);
			viewPager.setCurrentItem(3);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Clearing the guard here re-enables onAttentionClick for the next peer.
		isRemoving = false;
	}

	/**
	 * Guards onAttentionClick against overlapping level lookups. It is cleared when the dialog is
	 * dismissed, or when the lookup fails and no dialog is shown.
	 */
	boolean isRemoving = false;

	@Override
	public final void onAttentionClick(Peer peer) {
		if (peer != null && !isRemoving) {
			isRemoving = true;
			// levelRequest is shared across clicks, so it is reset before the new peer's
			// parameters are put.
			levelRequest.reset();
			levelRequest.put("customId", peer.getPeerId());
			// Besides the peer id, this lookup sends types as the string 1, which the fans
			// screen's lookup does not send.
			levelRequest.put("types", "1");
			levelRequest.load(new FollowLevelDialogCallback(this, peer));
		}
	}

	@Override
	public final void onSubscribeWithGroup(Peer peer, Lol lol) {
		if (peer != null && lol != null) {
			// isChangingLevel is raised before the loading indicator and the request;
			// FollowStatusCallback gets the chosen level and the peer to handle the response.
			isChangingLevel = true;
			FollowActivity.this.showLoading(true);
			changeLevelRequest.put("userId", peer.getPeerId());
			// The level is sent as the chosen Lol's code, next to the peer's id.
			changeLevelRequest.put("level", lol.getCode());
			changeLevelRequest.execute(new FollowStatusCallback(this, lol, peer));
		}
	}

	boolean isChangingLevel = false;

	@Override
	public final void onSelect(Peer peer, Lol lol) {
	}

	@Override
	public final void onSubscribe(Peer peer) {
		if (peer != null) {
			isChangingLevel = true;
			FollowActivity.this.showLoading(true);
			cancelRequest.put("userId", peer.getPeerId());
			// The cancel request carries only the peer id.
			cancelRequest.execute(new CancelFollowCallback(this, peer));
		}
	}
}
