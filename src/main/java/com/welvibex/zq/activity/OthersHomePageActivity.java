/*
 * Shows another user's profile page, identified by the "uuid" intent extra, and offers following,
 * chatting, reporting and blocking. onCreate wires the views and listeners, and every onResume
 * with a logged-in user sends a viewprofile request. bindProfile later renders whatever is in the
 * shared profile field. Adding a follow first loads a paged level list; the chosen level arrives
 * in onSelect, which sends the follow request. The userId, profile, popupWindow and
 * addFollowPending fields are shared between the click handlers, the dialogs and the request
 * callbacks, which are built with this activity.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.adapter.AvatarGridAdapter;
import com.welvibex.zq.adapter.UrlImageGridAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.PeerProfile;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.MyGridView;
import com.welvibex.zq.widget.MyHomeGridView;
import com.welvibex.zq.widget.PeerFollowDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click, dialog-dismiss and follow-level callback, and hands itself to the
 * helper listeners and request callbacks it constructs.
 */
public class OthersHomePageActivity extends BaseActivity implements
		DialogInterface.OnDismissListener, PeerFollowDialog.PeerFollowCallback {

	/**
	 * Receives the profile's photo URLs on each bindProfile call.
	 */
	UrlImageGridAdapter homeGridAdapter;

	/**
	 * Read from the "uuid" extra and passed on under different keys: "uuid" to the follow, fans,
	 * visitors and events screens, "chatId" to chat, "userId" to the profile and follow requests,
	 * and "customId" to the level request.
	 */
	String userId;
	TextView promoCodeView;

	MyHomeGridView homeGridView;
	AvatarGridAdapter eventPhotoAdapter;
	MyGridView eventPhotoGridView;

	TextView ageView;

	/**
	 * Resolved in bindProfile from the profile's second wealth rank through the app-wide common
	 * text model.
	 */
	String wealthLevelName;

	TextView levelNameView;

	/**
	 * Stays null until a profile response is stored; bindProfile returns early on null, while the
	 * chat and tip-off clicks read it directly.
	 */
	PeerProfile profile;

	/**
	 * Blocks repeated add-follow taps from starting overlapping level requests; it is set on tap
	 * and cleared only in onDismiss.
	 */
	boolean addFollowPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others_home_page);
		checkLogin = true;
		userId = getIntent().getStringExtra("uuid");

		// finish() only asks for the activity to close, so the rest of onCreate still runs with an
		// empty userId.
		if (TextUtils.isEmpty(userId)) {
			finish();
		}
		setContentView(R.layout.activity_others_home_page);
		// Used as the anchor view when the ellipsis popup is shown at the bottom of the window.
		rootLayout = (LinearLayout) findViewById(R.id.linar_other_home);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.text_dynamic).setOnClickListener(this);
		findViewById(R.id.text_add_follow).setOnClickListener(this);
		findViewById(R.id.text_blacklist).setOnClickListener(this);
		findViewById(R.id.dialogue).setOnClickListener(this);
		findViewById(R.id.level).setOnClickListener(this);
		findViewById(R.id.my_events).setOnClickListener(this);
		findViewById(R.id.linear_follow).setOnClickListener(this);
		findViewById(R.id.linear_fans).setOnClickListener(this);
		findViewById(R.id.linear_visitors).setOnClickListener(this);
		// 钱等级名称
		levelNameView = (TextView) findViewById(R.id.text_levelName);
		ageView = (TextView) findViewById(R.id.age);
		promoCodeView = (TextView) findViewById(R.id.text_promo_code);
		homeGridView = (MyHomeGridView) findViewById(R.id.grid_view);
		homeGridAdapter = new UrlImageGridAdapter(OthersHomePageActivity.this);
		homeGridView.setAdapter(homeGridAdapter);
		// 参加活动的图片
		eventPhotoGridView = (MyGridView) findViewById(R.id.grid_view1);
		homeGridView.setOnItemClickListener(new OthersHomePageItemClickListener(
				OthersHomePageActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so coming back from the follow, chat or tip-off
		// screens reloads the counts and follow state; it is skipped while logged out.
		if (application.getUserModel().hasLoggedIn()) {
			loadProfile();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		// Opens a web page whose address is looked up by the "vipDescription" key in the common
		// text model.
		case R.id.level:
			Intent intent = new Intent(OthersHomePageActivity.this,
					WebViewActivity.class);
			String url = application.getCommonTextModel().getUrl(
					"vipDescription");
			intent.putExtra("url", url);
			startActivity(intent);

			break;
		case R.id.linear_follow: // 关注
			Intent followIntent = new Intent(OthersHomePageActivity.this,
					OtherFollowActivity.class);
			followIntent.putExtra("uuid", userId);
			startActivity(followIntent);
			break;

		case R.id.linear_fans: // 粉丝
			Intent fansIntent = new Intent(OthersHomePageActivity.this,
					OtherFansActivity.class);
			fansIntent.putExtra("uuid", userId);
			startActivity(fansIntent);
			break;
		case R.id.linear_visitors: // 访客
			Intent visitorsIntent = new Intent(OthersHomePageActivity.this,
					OtherVistorsActivity.class);
			visitorsIntent.putExtra("uuid", userId);
			startActivity(visitorsIntent);
			break;
		case R.id.my_events:
			Intent i = new Intent(OthersHomePageActivity.this,
					PersonalDynamics.class);
			i.putExtra("uuid", userId);
			startActivity(i);
			break;

		// 弹出窗口
		case R.id.image_ellipsis: {
			View contentView = View.inflate(this,
					R.layout.dynamics_popup_window, null);

			LinearLayout ll = (LinearLayout) contentView
					.findViewById(R.id.popup_ll);
			ll.setAlpha((float) 0.9);

			LinearLayout popWindow = (LinearLayout) contentView
					.findViewById(R.id.dynamic_popup_window);
			popWindow.setBackgroundResource(R.color.color_b0000000);
			popWindow.setGravity(Gravity.BOTTOM);
			tipOffView = (TextView) contentView
					.findViewById(R.id.popup_tv_tipoff);
			blackListView = (TextView) contentView
					.findViewById(R.id.popup_tv_black);
			cancelView = (TextView) contentView
					.findViewById(R.id.popup_tv_cancel);
			tipOffView.setOnClickListener(this);
			blackListView.setOnClickListener(this);
			cancelView.setOnClickListener(this);
			LayoutParams cancelViewParams = (LayoutParams) cancelView
					.getLayoutParams();
			cancelViewParams.leftMargin = 30;
			cancelViewParams.rightMargin = 30;
			cancelView.setLayoutParams(cancelViewParams);
			LayoutParams linearLayoutParams = (LayoutParams) ll
					.getLayoutParams();
			linearLayoutParams.leftMargin = 30;
			linearLayoutParams.rightMargin = 30;

			tipOffView.setText("举报");
			blackListView.setText(getString(R.string.shield_him));
			blackListView.setVisibility(View.VISIBLE);
			linearLayoutParams.height = 176;
			ll.setLayoutParams(linearLayoutParams);

			// The window fills the screen so the translucent background covers the page while the
			// menu sits at the bottom through Gravity.BOTTOM.
			popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
			PopupDismissTouchListener listener = new PopupDismissTouchListener(
					this);
			contentView.setOnTouchListener(listener);
			break;
		}

		// Bails out when there is no user or a request is already pending. Otherwise it disables
		// the button and loads the paged level list for this user, handing the result to
		// RecommendedFansCallback.
		case R.id.text_add_follow: {
			if (TextUtils.isEmpty(userId) || addFollowPending) {
				return;
			}
			addFollowPending = true;
			findViewById(R.id.text_add_follow).setEnabled(false);

			PagedRequest req = ApiFactory.pagedRequest(ApiEnum.lvls,
					new OthersHomePageLolTypeToken(this).getType(), this);
			req.reset();
			req.put("customId", userId);
			req.load(new RecommendedFansCallback(this));
			break;
		}
		case R.id.text_blacklist:
			showBlacklistDialog();
			break;
		case R.id.dialogue: // 聊天
			Intent chatIntent = new Intent(OthersHomePageActivity.this,
					ChatActivity.class);
			chatIntent.putExtra("chatId", userId);
			chatIntent.putExtra("chat_type", 0);
			// Reads the nickname from profile, so this needs a profile to have been loaded first.
			chatIntent.putExtra("chat_name", profile.getNickname());
			startActivity(chatIntent);

			break;

		// 弹出window
		case R.id.popup_tv_tipoff: {
			// The popup is dismissed and released before TipOffActivity opens, with type 1 and the
			// profile's peer id as customId.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			Intent intenta = new Intent(OthersHomePageActivity.this,
					TipOffActivity.class);
			intenta.putExtra("customId", profile.getPeerId());
			intenta.putExtra("type", 1);
			startActivity(intenta);
			break;
		}
		case R.id.popup_tv_black:
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			showBlacklistDialog();
			break;
		case R.id.popup_tv_cancel:
			// Unlike the other two menu entries, this one dismisses without checking isShowing.
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			break;
		}
	}

	/** 加黑名单 */
	private void showBlacklistDialog() {
		// The dialog is shown before its window is sized and its content set. The custom blacklist
		// layout then fills a centred window 60 pixels narrower than the screen; on a
		// 1080-pixel-wide display that is 1020.
		AlertDialog dg = new AlertDialog.Builder(OthersHomePageActivity.this)
				.create();
		dg.show();
		// 获取屏幕的大小
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		@SuppressWarnings("deprecation")
		int h = wm.getDefaultDisplay().getHeight();
		// 把布局文件变成view对象
		LayoutInflater layoutInflater = LayoutInflater
				.from(OthersHomePageActivity.this);
		View dialogView = layoutInflater.inflate(
				R.layout.alert_dialog_blacklist, null);
		// 设置dialog的位置和大小
		dg.getWindow().setGravity(Gravity.CENTER);
		dg.getWindow().setLayout(width - 60, LayoutParams.WRAP_CONTENT);
		dg.setContentView(dialogView);
		TextView tv_cancel = (TextView) dialogView
				.findViewById(R.id.text_cancel);
		TextView tv_ok = (TextView) dialogView.findViewById(R.id.text_ok);
		// Both button listeners receive the dialog instance along with this activity.
		tv_cancel.setOnClickListener(new OthersHomePageDialogCancelListener(
				this, dg));
		tv_ok.setOnClickListener(new BlockUserClickListener(this, dg));

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Clears the pending flag when a dialog reporting to this listener closes, so the
		// add-follow button can start another level request.
		addFollowPending = false;
	}

	@Override
	public final void onSubscribe(Peer leve) {

	}

	@Override
	public final void onSelect(Peer fan, Lol lvl) {
		if (TextUtils.isEmpty(userId) || lvl == null) {
			return;
		}
		showLoading(true);
		ApiRequest req = ApiFactory.request(ApiEnum.follow,
				SocialStatus.class, this);
		req.put("userId", userId);
		req.put("level", lvl.getCode());
		req.put("isConfirm", false);
		req.execute(new HomePageFollowCallback(this, lvl));
	}

	@Override
	public final void onSubscribeWithGroup(Peer fan, Lol lvl) {
	}

	/** 获取详细资料 */
	final void loadProfile() {
		showLoading(true);
		ApiRequest req = ApiFactory.typedRequest(
				ApiEnum.viewprofile,
				new OthersHomePagePeerProfileTypeToken(this).getType(), this);
		req.put("userId", userId);
		req.execute(new OthersHomePageProfileCallback(this));
	}

	/** 显示详细资料 */
	final void bindProfile() {
		// When the profile turns out to be the current user's own, it opens MyHomeActivity and
		// closes this page instead of rendering.
		if (profile == null) {
			return;
		}
		if (profile.isMe()) {
			startActivity(new Intent(this, MyHomeActivity.class));
			finish();
			return;
		}
		// 200 时显示加关注按钮，否则显示对话和更多按钮
		if (profile.getFollowing() == 200) {
			findViewById(R.id.image_ellipsis).setVisibility(View.GONE);
			findViewById(R.id.linear_add_follow).setVisibility(View.VISIBLE);
			findViewById(R.id.linear_dialogue).setVisibility(View.GONE);
		} else {
			findViewById(R.id.image_ellipsis).setVisibility(View.VISIBLE);
			findViewById(R.id.image_ellipsis).setOnClickListener(this);
			findViewById(R.id.linear_add_follow).setVisibility(View.GONE);
			findViewById(R.id.linear_dialogue).setVisibility(View.VISIBLE);
		}
		homeGridAdapter.setUrls(profile.getPhotos());
		// A null or empty photo list hides the grid entirely, and the adapter still receives the
		// list as is.
		homeGridView.setVisibility(profile.getPhotos() == null
				|| profile.getPhotos().size() <= 0 ? View.GONE : View.VISIBLE);
		if (!FormatUtils.isEmpty(profile.getNickname())) {
			((TextView) findViewById(R.id.user_name)).setText(profile
					.getNickname());
		}
		if (!FormatUtils.isEmpty(profile.getAvatar())) {
			ImageLoader.getInstance().displayImage(profile.getAvatar(),
					(ImageView) findViewById(R.id.avatar),
					ImageOptions.getAvatarOptions());
		} else {
			((ImageView) findViewById(R.id.avatar))
					.setImageResource(R.drawable.avatar);
		}
		// When wealth is hidden, only the background changes to the secrecy image; the view's text
		// is left untouched.
		if (profile.isShowWealth()) {
			((TextView) findViewById(R.id.text_invest_money)).setText(profile
					.getInvestmentAmount());
		} else {
			((TextView) findViewById(R.id.text_invest_money))
					.setBackgroundResource(R.drawable.secrecy);
		}
		if (!FormatUtils.isEmpty(profile.getAge())) {
			((TextView) findViewById(R.id.age)).setText(profile.getAge());
		}
		// Gender 0 maps to gender1, 1 to gender2, and any other value, such as -1 or 2, to
		// gender3.
		if (profile.getGender() == 0) {
			ageView.setBackgroundResource(R.drawable.gender1);
		} else if (1 == profile.getGender()) {
			ageView.setBackgroundResource(R.drawable.gender2);
		} else {
			ageView.setBackgroundResource(R.drawable.gender3);
		}
		if (!FormatUtils.isEmpty(profile.getAge())) {
			ageView.setText(profile.getAge());
		}
		((TextView) findViewById(R.id.level)).setText(getString(R.string.vip)
				+ profile.getVipRank());
		if (!FormatUtils.isEmpty(profile.getFollowingCount())) {
			((TextView) findViewById(R.id.following_count)).setText(profile
					.getFollowingCount());
		}
		if (!FormatUtils.isEmpty(profile.getFanCount())) {
			((TextView) findViewById(R.id.follower_count)).setText(profile
					.getFanCount());
		}
		if (!FormatUtils.isEmpty(profile.getVistorCount())) {
			((TextView) findViewById(R.id.visitor_count)).setText(profile
					.getVistorCount());
		}
		((TextView) findViewById(R.id.dynamic_count)).setText(String
				.valueOf(profile.getEventCount()));
		if (!FormatUtils.isEmpty(profile.getStatus())) {
			((TextView) findViewById(R.id.text_status)).setText(profile
					.getStatus());
		} else {
			((TextView) findViewById(R.id.text_status))
					.setText(R.string.not_set);
		}
		if (!FormatUtils.isEmpty(profile.getLivingCity())) {
			((TextView) findViewById(R.id.text_livingCity)).setText(profile
					.getLivingCity());
		} else {
			((TextView) findViewById(R.id.text_livingCity))
					.setText(R.string.not_set);
		}
		// Policies 0 to 3 map to fixed strings; any other value leaves the text from the layout or
		// the previous bind.
		int investingPolicy = profile.getInvestingPolicy();
		if (investingPolicy == 0) {
			((TextView) findViewById(R.id.text_investing_policy))
					.setText(getString(R.string.not_set));
		} else if (1 == investingPolicy) {
			((TextView) findViewById(R.id.text_investing_policy))
					.setText(getString(R.string.investment_tip1));
		} else if (2 == investingPolicy) {
			((TextView) findViewById(R.id.text_investing_policy))
					.setText(getString(R.string.investment_tip2));
		} else if (3 == investingPolicy) {
			((TextView) findViewById(R.id.text_investing_policy))
					.setText(getString(R.string.investment_tip3));
		}
		if (!FormatUtils.isEmpty(profile.getInterests())) {
			((TextView) findViewById(R.id.text_interests)).setText(profile
					.getInterests());
		} else {
			((TextView) findViewById(R.id.text_interests))
					.setText(R.string.not_set);
		}
		List<String> eventPhotos = profile.getEventPhotos();
		// A null event-photo list becomes an empty one, so the adapter always gets a list; a new
		// four-column adapter is created on every bind.
		List<String> photos = eventPhotos == null ? new ArrayList<String>()
				: eventPhotos;
		eventPhotoAdapter = new AvatarGridAdapter(this, photos,
				eventPhotoGridView);
		eventPhotoGridView.setNumColumns(4);
		eventPhotoGridView.setAdapter(eventPhotoAdapter);
		// Looks up the level entry for the second wealth rank and shows its name next to the
		// invite code.
		wealthLevelName = ApplicationContext.getInstance()
				.getCommonTextModel()
				.getUserWealthLevel(profile.getWealthRank2()).getLevelName();
		levelNameView.setText(wealthLevelName);
		promoCodeView.setText(profile.getInviteCode());
	}

	/**
	 * Reassigned each time the ellipsis menu is inflated; the same applies to the block and cancel
	 * entries below.
	 */
	private TextView tipOffView;

	private TextView blackListView;

	private TextView cancelView;

	/**
	 * Non-null while the ellipsis menu is up; each menu handler dismisses it and sets it back to
	 * null.
	 */
	PopupWindow popupWindow;

	private LinearLayout rootLayout;

}
