/*
 * Shows a fan screen with four tabs, each backed by a FansFragment built for one of the type codes
 * in fanTypes. A ViewPager and a RadioGroup keep the tabs in step through listeners that
 * initFragments attaches, and selectTab moves both controls along with the header icon and label.
 * When a fan's attention action fires, onAttentionClick loads level options for that peer through
 * levelRequest. The isRequesting flag then blocks further lookups until a dialog dismissal clears
 * it. Choosing a level in onSelect sends followRequest with the peer and that level's code, and
 * updateCount lets other code set the central amount text.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.adapter.FansAdapter;
import com.welvibex.zq.adapter.FragmentTabsAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.fragment.FansFragment;
import com.welvibex.zq.widget.PeerFollowDialog;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity implements DialogInterface.OnDismissListener,
		FansAdapter.OnAttentionClickListener, PeerFollowDialog.PeerFollowCallback {
	private RadioButton radioLifetime;//永久粉丝按钮
	private RadioButton radioCrown;//皇冠粉丝按钮
	private RadioButton radioDiamond;//钻石粉丝按钮
	private RadioButton radioStar;//星耀粉丝按钮
	private RadioGroup radioGroup;
	private FragmentTabsAdapter pagerAdapter;
	ViewPager viewPager;
	List<Fragment> fragments;
	private PagedRequest<Lol> levelRequest;
	private ApiRequest<SocialStatus> followRequest;
	private TextView moneyText;
	/**
	 * Index i here is tab i: initFragments puts fanTypes[i] into the i-th fragment's arguments
	 * under FANS_TYPE, so reordering this array changes which list each tab shows.
	 */
	private int[] fanTypes = { 101, 102, 103, 104 };//对应fragment的类型
	/**
	 * Field initializers run while the activity object is constructed, so both listeners exist
	 * before onCreate reaches initFragments and attaches them.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new FansPageChangeListener(
			this);
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new FansTabCheckedListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		levelRequest = ApiFactory.pagedRequest(ApiEnum.lvls,
				new FansTypeToken(this).getType(), this);
		// 这个是粉丝列表vip等级修改要用的
		followRequest = ApiFactory
				.typedRequest(ApiEnum.follow, SocialStatus.class, this);
		setContentView(R.layout.activity_follow);
		// 标题
		((TextView) findViewById(R.id.title)).setText(getString(R.string.fan));
		//顶部保存按钮
		findViewById(R.id.save).setVisibility(View.GONE);
		//顶部帮助按钮
		findViewById(R.id.help).setOnClickListener(this);
		// activity_follow is shared with FollowActivity; this screen hides follow_view, while
		// FollowActivity hides fan_view instead.
		findViewById(R.id.follow_view).setVisibility(View.GONE);
		// With the save button gone, the help button is pinned to the parent's right edge;
		// FollowActivity instead places it left of its search button.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(
				R.id.help).getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		findViewById(R.id.help).setLayoutParams(params);
		moneyText = (TextView) findViewById(R.id.money);//中央金额显示
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// With four pages and a limit of 3, every page is within reach of any other, so all four
		// fragments stay alive while swiping; for example, from page 0 pages 1 to 3 are all kept.
		viewPager.setOffscreenPageLimit(3);//预加载相邻的3个fragment
		radioLifetime = (RadioButton) findViewById(R.id.radio_button1);
		radioLifetime.setText(getString(R.string.lifetime_fans1));//永久粉丝按钮
		radioCrown = (RadioButton) findViewById(R.id.radio_button2);
		radioCrown.setText(getString(R.string.crown_fans));//皇冠粉丝按钮
		radioDiamond = (RadioButton) findViewById(R.id.radio_button3);
		radioDiamond.setText(getString(R.string.diamond_fans));//钻石粉丝按钮
		radioStar = (RadioButton) findViewById(R.id.radio_button4);
		radioStar.setText(getString(R.string.star_fans));//星耀粉丝按钮
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		fragments = new ArrayList<Fragment>();
		initFragments();//初始化四个fragment
		// Runs after initFragments, so the adapter and both listeners are already attached and
		// checking the first radio button goes through the same checked-change path a user tap
		// would.
		selectTab(0);//选中第0个tab即永久粉丝
		ImageView backView = (ImageView) findViewById(R.id.btn_back);//返回按钮
		backView.setOnClickListener(new FansCloseClickListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.help://帮助按钮
			// The help page URL comes from the common text model under the key fansExplain and is
			// passed to WebViewActivity as the url extra.
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url",
					application.getCommonTextModel().getUrl("fansExplain"));
			startActivity(intent);
			break;
		}
	}

	// 选中的条目标记
	void selectTab(int position) {
		// Each case checks the tab's radio button, shows the description, pages to the same index
		// and sets the header image and label for that fan type; positions outside 0 to 3 change
		// nothing.
		switch (position) {
		case 0://永久粉丝
			radioLifetime.setChecked(true);
			findViewById(R.id.description).setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(0);//选中ViewPager第0个条目即永久粉丝界面
			((ImageView) findViewById(R.id.image_type))
					.setImageResource(R.drawable.life_long_red1);
			((TextView) findViewById(R.id.fans_type))
					.setText(R.string.lifetime_fans1);
			break;
		case 1://皇冠粉丝
			radioCrown.setChecked(true);
			findViewById(R.id.description).setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(1);
			((ImageView) findViewById(R.id.image_type))
					.setImageResource(R.drawable.crown1);
			((TextView) findViewById(R.id.fans_type))
					.setText(R.string.crown_fans);
			break;
		case 2://钻石粉丝
			radioDiamond.setChecked(true);
			findViewById(R.id.description).setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(2);
			((ImageView) findViewById(R.id.image_type))
					.setImageResource(R.drawable.diamon_wealth1);
			((TextView) findViewById(R.id.fans_type))
					.setText(R.string.diamond_fans);
			break;
		case 3://星耀粉丝
			radioStar.setChecked(true);
			viewPager.setCurrentItem(3);
			findViewById(R.id.description).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.image_type))
					.setImageResource(R.drawable.common_star1);
			((TextView) findViewById(R.id.fans_type))
					.setText(R.string.star_fans);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {//关闭弹窗的时候将请求状态置为未请求
		// Clearing the flag here lets the next onAttentionClick start a new level lookup.
		isRequesting = false;
	}

	boolean isRequesting = false;//用户点击进行的请求是否正在进行中
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initFragments() {
		// The loop bound of 4 matches the length of fanTypes and the four radio buttons.
		for (int i = 0; i < 4; i++) {
			Bundle bundle = new Bundle();
			bundle.putInt("FANS_TYPE", fanTypes[i]);
			FansFragment f = new FansFragment();
			// The fragment gets direct references back to this activity, both as activity3 and as
			// its attention-click listener, before it is handed to the adapter.
			f.activity3 = this;
			f.setArguments(bundle);
			f.listener = this;
			fragments.add(f);
		}
		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(),
				fragments);// 设置适配器初始化
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	public interface RefreshListener {
		void redrawList();
	}

	@Override
	public final void onAttentionClick(Peer peer) {
		// A null peer or a lookup already in flight makes the click a no-op.
		if (peer != null && !isRequesting) {
			isRequesting = true;
			// levelRequest is reused across clicks, so it is reset before this peer's customId is
			// put.
			levelRequest.reset();
			levelRequest.put("customId", peer.getPeerId());
			levelRequest.load(new FansListCallback(this, peer));
		}
	}

	@Override
	public final void onSubscribe(Peer peer) {
	}

	@Override
	public final void onSelect(Peer peer, Lol lol) {
		if (peer != null && lol != null) {
			// A loading indicator is shown before the request; AddFollowCallback receives the peer
			// and the chosen level to handle the response.
			FansActivity.this.showLoading(true);
			followRequest.put("userId", peer.getPeerId());
			followRequest.put("level", lol.getCode());
			// isConfirm is sent as false together with the peer id and the level's code.
			followRequest.put("isConfirm", false);
			followRequest.execute(new AddFollowCallback(this, peer, lol));
		}
	}

	@Override
	public final void onSubscribeWithGroup(Peer peer, Lol lol) {
	}

	// 设置中央金额显示
	public final void updateCount(String content) {
		// The text is set as given, with no formatting added here.
		moneyText.setText(content);
	}

}
