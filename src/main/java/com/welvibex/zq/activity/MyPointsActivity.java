/*
 * Shows the signed-in user's points and links to the points details, an explanation dialog and the
 * p2p product list. On each resume, a logged-in user sees the loading indicator while getMyScore
 * is requested as a Points object for MyPointsCallback. showPoints writes the total, today's
 * income and today's spending into the three text views.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.Points;
import com.zhongqian.zq.R;

/**
 * 我的积分
 */
public class MyPointsActivity extends BaseActivity {
	TextView totalPointsText;

	TextView todayPointsText;

	TextView todayConsumeText;

	// 显示积分数据
	static void showPoints(MyPointsActivity activity, Points points) {
		// Prefixing "" turns each value into its string form before it reaches setText.
		activity.totalPointsText.setText("" + points.getScore());
		activity.todayPointsText.setText("" + points.getIncomeToday());
		activity.todayConsumeText.setText("" + points.getOutlayToday());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_points);
		totalPointsText = (TextView) findViewById(R.id.text_totalPoints);
		todayPointsText = (TextView) findViewById(R.id.today_points);
		todayConsumeText = (TextView) findViewById(R.id.text_today_points_consume);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.jjb_question).setOnClickListener(this);
		findViewById(R.id.go_next).setOnClickListener(this);
		findViewById(R.id.ll_today_get).setOnClickListener(this);
		findViewById(R.id.ll_total_consume).setOnClickListener(this);
		checkLogin = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (application.getUserModel().hasLoggedIn()) {
			showLoading(true);
			ApiFactory.typedRequest(ApiEnum.getMyScore, Points.class, this)
					.execute(new MyPointsCallback(this));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.go_next:
			openLink("/product/p2p");
			break;
		case R.id.jjb_question:
			startActivity(new Intent(this, DiaLogPointsActivity.class));
			break;
		case R.id.ll_today_get:
		// The today-income row and the total-consumption row open the same details screen.
		case R.id.ll_total_consume:
			startActivity(new Intent(this, PointsDetailActivity.class));
			break;
		}
		// This runs after the switch for every click, handled or not, so the base handler also
		// sees back and the other buttons.
		super.onClick(view);
	}
}
