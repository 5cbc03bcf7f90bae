/*
 * Shows the signed-in user's own home page. onCreate binds the views, registers this activity as
 * their click listener and builds the photo grid. onResume shows or hides the photo grid using the
 * photos cached in the user model, then requests the full profile from the server by the user's
 * uuid. showProfile writes a loaded PeerProfile into the views and stores vipRank and levelName on
 * the activity. onClick sends each tap to the screen it names.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.adapter.AvatarGridAdapter;
import com.welvibex.zq.adapter.UrlImageGridAdapter;
import com.welvibex.zq.dto.PeerProfile;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.MyGridView;
import com.welvibex.zq.widget.MyHomeGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class MyHomeActivity extends BaseActivity implements
		View.OnClickListener {

	private MyHomeGridView photoGrid;
	/**
	 * Assigned in onCreate; showProfile gives it a new four-column AvatarGridAdapter on every
	 * call, so onCreate must run before any profile is shown.
	 */
	MyGridView eventGrid;
	
	private TextView modifyInfoButton;
	TextView inviteCodeView;
	
	/**
	 * Both are found in onCreate. ageView is the same view as id age, which showProfile fills with
	 * the age and gives a background chosen by gender.
	 */
	TextView levelNameView, ageView;

	private UrlImageGridAdapter photoAdapter;
	AvatarGridAdapter eventAdapter;
	/**
	 * Copied from the profile in showProfile and shown as "V" followed by the number, so rank 3
	 * reads V3.
	 */
	int vipRank ;
	String levelName;
	List<String> eventPhotos;

	/** Fills the views of this screen with the loaded profile. */
	static void showProfile(MyHomeActivity activity, PeerProfile profile) {
		// Static and handed the activity, so it reads and writes the activity's fields directly.
		// ageView, eventGrid, levelNameView and inviteCodeView are used without null checks, so
		// onCreate must already have assigned them.
		if (activity.eventPhotos == null) {
			activity.eventPhotos = new ArrayList<String>();
		}
		// When a plain text field is empty the view is skipped and keeps its earlier text. Status,
		// city, address and interests instead fall back to the not_set string.
		if (!FormatUtils.isEmpty(profile.getNickname())) {
			((TextView) activity.findViewById(R.id.user_name)).setText(profile.getNickname());
		}
		// A non-empty avatar URL is loaded through ImageLoader with the avatar options; otherwise
		// the bundled avatar drawable is shown.
		if (!FormatUtils.isEmpty(profile.getAvatar())) {
			ImageLoader.getInstance().displayImage(profile.getAvatar(),
					(ImageView) activity.findViewById(R.id.avatar),
					ImageOptions.getAvatarOptions());
		} else {
			((ImageView) activity.findViewById(R.id.avatar)).setImageResource(R.drawable.avatar);
		}
		if (!FormatUtils.isEmpty(profile.getAge())) {
			((TextView) activity.findViewById(R.id.age)).setText(profile.getAge());
		}
		// Gender only picks the age badge background. Values 0 and 1 each have their own drawable,
		// and any other value falls through to gender3.
		if (profile.getGender() == 0) {
			activity.ageView.setBackgroundResource(R.drawable.gender1);
		} else if (1 == profile.getGender()) {
			activity.ageView.setBackgroundResource(R.drawable.gender2);
		} else {
			activity.ageView.setBackgroundResource(R.drawable.gender3);
		}
		if (!FormatUtils.isEmpty(profile.getAge())) {
			activity.ageView.setText(profile.getAge());
		}
		activity.vipRank = profile.getVipRank();
		((TextView) activity.findViewById(R.id.level)).setText("V" + activity.vipRank);
		if (!FormatUtils.isEmpty(profile.getFollowingCount())) {
			((TextView) activity.findViewById(R.id.following_count)).setText(profile.getFollowingCount());
		}
		if (!FormatUtils.isEmpty(profile.getFanCount())) {
			((TextView) activity.findViewById(R.id.follower_count)).setText(profile.getFanCount());
		}
		if (!FormatUtils.isEmpty(profile.getVistorCount())) {
			((TextView) activity.findViewById(R.id.visitor_count)).setText(profile.getVistorCount());
		}
		((TextView) activity.findViewById(R.id.dynamic_count)).setText(String.valueOf(profile.getEventCount()));
		if (!FormatUtils.isEmpty(profile.getStatus())) {
			((TextView) activity.findViewById(R.id.text_status)).setText(profile.getStatus());
		} else {
			((TextView) activity.findViewById(R.id.text_status)).setText(R.string.not_set);
		}
		if (!FormatUtils.isEmpty(profile.getLivingCity())) {
			((TextView) activity.findViewById(R.id.text_livingCity)).setText(profile.getLivingCity());
		} else {
			((TextView) activity.findViewById(R.id.text_livingCity)).setText(R.string.not_set);
		}
		if (!FormatUtils.isEmpty(profile.getStreetAddress())) {
			((TextView) activity.findViewById(R.id.text_streetAddress)).setText(profile.getStreetAddress());
		} else {
			((TextView) activity.findViewById(R.id.text_streetAddress)).setText(R.string.not_set);
		}
		// Values 0 to 3 each map to a string resource. Any other value leaves the label with its
		// earlier text.
		int investingPolicy = profile.getInvestingPolicy();
		if (investingPolicy == 0) {
			((TextView) activity.findViewById(R.id.text_investing_policy))
					.setText(activity.getString(R.string.not_set));
		} else if (1 == investingPolicy) {
			((TextView) activity.findViewById(R.id.text_investing_policy))
					.setText(activity.getString(R.string.investment_tip1));
		} else if (2 == investingPolicy) {
			((TextView) activity.findViewById(R.id.text_investing_policy))
					.setText(activity.getString(R.string.investment_tip2));
		} else if (3 == investingPolicy) {
			((TextView) activity.findViewById(R.id.text_investing_policy))
					.setText(activity.getString(R.string.investment_tip3));
		}
		if (!FormatUtils.isEmpty(profile.getInterests())) {
			((TextView) activity.findViewById(R.id.text_interests)).setText(profile.getInterests());
		} else {
			((TextView) activity.findViewById(R.id.text_interests)).setText(R.string.not_set);
		}
		// A null photo list becomes an empty one, so the adapter always gets a list. Each load
		// builds a fresh adapter that replaces the old one.
		List<String> photos = profile.getEventPhotos();
		List<String> photoList = photos == null ? new ArrayList<String>() : photos;
		activity.eventAdapter = new AvatarGridAdapter(activity, photoList, activity.eventGrid);
		activity.eventGrid.setNumColumns(4);
		activity.eventGrid.setAdapter(activity.eventAdapter);
		// The level name comes from the application-wide text model, which looks it up by the
		// profile's wealth rank.
		activity.levelName = ApplicationContext.getInstance().getCommonTextModel()
				.getUserWealthLevel(profile.getWealthRank2()).getLevelName();
		activity.levelNameView.setText(activity.levelName);
		activity.inviteCodeView.setText(profile.getInviteCode());
		// Every yen sign is stripped before display, so "¥1,000" shows as "1,000". A null amount
		// leaves the view unchanged.
		String investmentAmount = profile.getInvestmentAmount();
		if (investmentAmount != null) {
			((TextView) activity.findViewById(R.id.investedAmount)).setText(investmentAmount.replace("\u00a5", ""));
		}
	}

	@Override
	public void onClick(View v) {
		// Every click, whether or not a case below handles it, reaches super.onClick after the
		// switch. text_dynamic gets a listener in onCreate but has no case here, so only the base
		// class sees its clicks.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.modify_info:
			startActivity(new Intent(this, ModificationInfoActivity.class));
			break;
		// The level badge and the level-name label both open WebViewActivity, passing a URL that
		// the common text model looks up under a fixed key.
		case R.id.level:
			Intent intent = new Intent(this,WebViewActivity.class);
			intent.putExtra("url", application.getCommonTextModel().getUrl("vipDescription"));
			startActivity(intent);
			break;
		case R.id.text_levelName:
			startActivity(new Intent(this, WebViewActivity.class).putExtra(
					"url",
					application.getCommonTextModel().getUrl(
							"wealthPowerExplain")));
			break;
		case R.id.linear_follow:
			startActivity(new Intent(this, FollowActivity.class));
			break;
		case R.id.linear_fans:
			startActivity(new Intent(this, FansActivity.class));
			break;
		case R.id.linear_visitors:
			startActivity(new Intent(this, VisitorsActivity.class));
			break;
		case R.id.my_events:
			Intent eventsIntent = new Intent(this,PersonalDynamics.class);
			// Passes the signed-in user's uuid under the extra key "uuid".
			eventsIntent.putExtra("uuid",application.getUserModel().getUser().getUuid());
			startActivity(eventsIntent);
			break;
		case R.id.wealthStreng:
			startActivity(new Intent(this,WealthStrengthActivity.class));
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_home);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.text_dynamic).setOnClickListener(this);
		findViewById(R.id.my_events).setOnClickListener(this);
		findViewById(R.id.wealthStreng).setOnClickListener(this);
		findViewById(R.id.level).setOnClickListener(this);
		
		findViewById(R.id.linear_fans).setOnClickListener(this);
		findViewById(R.id.linear_follow).setOnClickListener(this);
		findViewById(R.id.linear_visitors).setOnClickListener(this);
		
		levelNameView = (TextView) findViewById(R.id.text_levelName);
		ageView=(TextView) findViewById(R.id.age);
		inviteCodeView = ((TextView) findViewById(R.id.text_promo_code));
		
		modifyInfoButton = (TextView) findViewById(R.id.modify_info);
		modifyInfoButton.setOnClickListener(this);

		photoGrid = (MyHomeGridView) findViewById(R.id.grid_view);
		photoAdapter = new UrlImageGridAdapter(this);

		photoGrid.setAdapter(photoAdapter);
		
		eventGrid = ((MyGridView) findViewById(R.id.grid_view1));

		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

		levelNameView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, not only once in onCreate, so photos changed on another screen
		// show up on return. A null or empty list hides the grid instead of showing an empty one.
		if (application.getUserModel().getProfile().getPhotos() == null
				 || application.getUserModel().getProfile().getPhotos().size() == 0) {
			photoGrid.setVisibility(View.GONE);
		}else{
			photoGrid.setVisibility(View.VISIBLE);
			photoAdapter.setUrls(application.getUserModel().getProfile().getPhotos());
		}
		
		// The loading indicator is turned on before the profile request is sent. The request is
		// keyed by the user's uuid, and its result is handed to MyHomeProfileCallback.
		showLoading(true);
		ApiRequest request=ApiFactory.typedRequest(
				ApiEnum.viewprofile, new PeerProfileTypeToken(this).getType(), this);
		request.put("userId", application
				.getUserModel().getUser().getUuid());
		request.execute(new MyHomeProfileCallback(this));
	}

}
