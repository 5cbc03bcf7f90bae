/*
 * Guild entry screen that shows either the current user's guild or a list of recommended guilds,
 * and can start guild creation. onResume shows loading and requests getMyKoukaiInfo through
 * ApiFactory, with a KoukaiInfoCallback bound to the KoukaiGroupAuthLoader presenter. The
 * presenter then calls back into this activity through the ValidatedTextInputView methods.
 * showEmpty picks which list to show from presenter.getInfo(), showRetry opens a web page, and
 * showText opens CreateGroupActivity with the number it receives.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.welvibex.zq.adapter.GroupListAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.Guild;
import com.welvibex.zq.dto.MyKoukaiInfo;
import com.welvibex.zq.presenter.KoukaiGroupAuthLoader;
import com.welvibex.zq.presenter.KoukaiInfoCallback;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.ValidatedTextInputView;
import com.welvibex.zq.widget.ListViewForScrollView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class GuildActivity extends BaseActivity implements ValidatedTextInputView{
	@InjectView(R.id.list_recommend_guild)
	ListViewForScrollView mRecommendGuild;
	@InjectView(R.id.list_myKoukaiInfo)
	ListViewForScrollView mMyKoukaiInfo;
	/**
	 * Intent extra key shared with other screens; a value of 1 marks guild mode.
	 */
	public static String TYPE_FLAG = "typeFlag";
	private GroupListAdapter adapter;

	private TextView createText;
	private KoukaiGroupAuthLoader presenter;

	/**
	 * Opens guild details with the id, name and guild-mode flag. Items must be Guild objects,
	 * because of the cast.
	 */
	@OnItemClick(R.id.list_recommend_guild)
	void OnRecommendGuildItemClick(AdapterView<?> parent, View view, int position, long id) {
		Guild data = (Guild) parent.getItemAtPosition(position);
		startActivity(new Intent(this, GroupDetailsActivity.class)
		.putExtra("group_id", data.getGroupId())
		.putExtra("GROUP_NAME", data.getGroupName())
		.putExtra(TYPE_FLAG, 1));
	}
	
	/**
	 * Behaves the same as the recommended-list handler, for the user's own guild row.
	 */
	@OnItemClick(R.id.list_myKoukaiInfo)
	void OnMyKoukaiInfoItemClick(AdapterView<?> parent, View view, int position, long id) {
		Guild data = (Guild) parent.getItemAtPosition(position);
		startActivity(new Intent(this, GroupDetailsActivity.class)
		.putExtra("group_id", data.getGroupId())
		.putExtra("GROUP_NAME", data.getGroupName())
		.putExtra(TYPE_FLAG, 1));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guild);
		ButterKnife.inject(this);
		
		createText = (TextView) findViewById(R.id.text_create);
		presenter = new KoukaiGroupAuthLoader(this);

		createText.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}
	
	/**
	 * Requests fresh guild info each time the activity resumes, not only when it is created.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		KoukaiGroupAuthLoader loader = presenter;
		loader.view.showLoading();
		ApiFactory.request(ApiEnum.getMyKoukaiInfo, MyKoukaiInfo.class, loader)
				.execute(new KoukaiInfoCallback(loader));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_create:
			// The create tap is handed to the presenter; a successful result arrives through
			// showText.
			presenter.loadAuth(1);
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void showEmpty() {
		
		// A non-null info means the user has a guild. That guild is shown alone, and the title
		// depends on whether its owner id equals the current user's uuid.
		if (presenter.getInfo() != null) {
			mMyKoukaiInfo.setVisibility(View.VISIBLE);
			mRecommendGuild.setVisibility(View.GONE);
			if (presenter.getInfo().getGroupOwnerId()
					.equals(application.getUserModel().getUserUuid())) {
				((TextView)findViewById(R.id.title)).setText(getString(R.string.manage_guild));
			}else {
				((TextView)findViewById(R.id.title)).setText(getString(R.string.add_guild));
			}

			KoukaiGroupAuthLoader loader = presenter;
			// The own-guild list always has at most one entry.
			List<Guild> list = new ArrayList<>();
			if (loader.getInfo() != null) {
				list.add(loader.getInfo());
			}
			adapter = new GroupListAdapter(this, list, (byte) 0);
			mMyKoukaiInfo.setAdapter(adapter);
			
		}else {
			mMyKoukaiInfo.setVisibility(View.GONE);
			mRecommendGuild.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.title)).setText(getString(R.string.recommend_guild));
			KoukaiGroupAuthLoader loader = presenter;
			// The recommended list falls back to an empty list when the response has no
			// recommendations.
			List list = loader.koukaiInfo.getRecommandation() == null
					? new ArrayList<>() : loader.koukaiInfo.getRecommandation();
			adapter = new GroupListAdapter(this, list, (byte) 0);
			mRecommendGuild.setAdapter(adapter);
		}
	
	}

	/**
	 * Closes this screen, then opens the web view only if the companionUrl text is non-empty;
	 * otherwise the user simply leaves.
	 */
	@Override
	public void showRetry() {
		finish();
		Intent intent = new Intent(this, WebViewActivity.class);
		String url = application.getCommonTextModel().getUrl("companionUrl");
		if (!FormatUtils.isEmpty(url)) {
			intent.putExtra("url", url);
			startActivity(intent);
		}

	}

	@Override
	public void showLoading() {
		showLoading(true);
	}
	
	@Override
	public void hideLoading() {
		hideLoadingDialog();
	}

	@Override
	public void showMessage(String errorMessage) {
		toastIfAny(errorMessage);
	}
	
	/**
	 * The number from the presenter is passed on as GROUP_NUM, and creation is opened in guild
	 * mode.
	 */
	@Override
	public void showText(String num) {
		startActivity(new Intent(this, CreateGroupActivity.class).putExtra("GROUP_NUM", num).putExtra(TYPE_FLAG, 1));
	}

}
