/*
 * Shows the signed-in user's JJ money status and sends taps to the detail, withdrawal and help
 * screens. Views are bound once in onCreate. On each resume, a logged-in user gets a
 * getjjmoneystatus request whose result goes to a MyJJMoneyCallback bound to this activity, and an
 * InstructionTimer is started alongside showInstruction's per-user flag. onClick is the single
 * dispatcher for every registered view, and it drops taps while the popup is showing.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.dto.api.JJMoneyStatusDto;
import com.zhongqian.zq.R;

/**
 * 借记币系统
 */
public class MyJJMoneyActivity extends BaseActivity {
	TextView dueInJjMoneyText;

	TextView shareMessageText;

	ProgressBar progressBar;

	TextView heartCountText;

	TextView todayJjbText;

	TextView totalFundAmountText;

	TextView frozenJJMoneyText;

	TextView totalIncomeText;

	TextView availableJjbText;

	LinearLayout incomeLayout;
	View shareView;
	private PopupWindow popupWindow;
	private TextView jjbQuestionView;
	private boolean requesting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_jinjia_money);
		checkLogin = true;
		shareView = findViewById(R.id.share_view);
		shareView.setOnClickListener(this);
		incomeLayout = (LinearLayout) findViewById(R.id.layout1);
		incomeLayout.setOnClickListener(this);
		// The income row starts disabled, so it takes no clicks until other code enables it.
		incomeLayout.setEnabled(false);
		jjbQuestionView = (TextView) findViewById(R.id.jjb_question);
		jjbQuestionView.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		dueInJjMoneyText = (TextView) findViewById(R.id.due_in_JJMoney);
		findViewById(R.id.go_next).setOnClickListener(this);
		findViewById(R.id.ll_today_jjb).setOnClickListener(this);
		findViewById(R.id.ll_total_jjb).setOnClickListener(this);
		findViewById(R.id.share_layout).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.due_in_jjb).setOnClickListener(this);
		frozenJJMoneyText = (TextView) findViewById(R.id.frozen_JJMoney);
		todayJjbText = (TextView) findViewById(R.id.today_jjb);
		totalIncomeText = (TextView) findViewById(R.id.total_jjb);
		availableJjbText = (TextView) findViewById(R.id.available_jjb);
		totalFundAmountText = (TextView) findViewById(R.id.text_totalFundAmount);
		shareMessageText = (TextView) findViewById(R.id.share_message);
		heartCountText = (TextView) findViewById(R.id.heart_count);
		requesting = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request runs on every resume rather than once in onCreate, so the figures are
		// fetched again after returning from withdrawal or detail screens. Nothing is requested
		// for a logged-out user.
		if (application.getUserModel().hasLoggedIn()) {
			ApiFactory
					.typedRequest(ApiEnum.getjjmoneystatus,
							JJMoneyStatusDto.class, this).execute(
							new MyJJMoneyCallback(this));
			new InstructionTimer(this).start();
		}
	}

	/**
	 * First-use instruction: the SHOWING_INSTRUCTION flag InstructionTimer checks is cleared for
	 * this user, so the JJB explanation opens only once.
	 */
	final void showInstruction() {
		// The preferences file is named after this class, and the key ends with the user's uuid,
		// so each account on the device keeps its own flag. commit writes the value synchronously
		// before the dialog screen starts.
		getSharedPreferences(getClass().getName(), MODE_PRIVATE).edit()
				.putBoolean("SHOWING_INSTRUCTION" + application.getUserModel().getUser().getUuid(), false).commit();
		startActivity(new Intent(this, MyJJDialogActivity.class));
	}

	@Override
	public void onClick(View view) {
		// While the popup is visible, every tap on this screen is dropped, including back.
		if (popupWindow != null && popupWindow.isShowing()) {
			return;
		}
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.go_next:
			Intent intent = new Intent(this, JJBWithdrawActivity.class);
			startActivity(intent);
			break;
		case R.id.layout1:
			startActivity(new Intent(this, DiamondFansIncomeDetailsActivity.class));
			break;
		case R.id.jjb_question:
			startActivity(new Intent(this, MyJJDialogActivity.class));
			break;
		// The today and total rows open the same detail screen with no extra. The due-in row opens
		// it with "due_in" set to 3.
		case R.id.ll_today_jjb:
			startActivity(new Intent(this, JJBCurrencyDetailActivity.class));
			break;
		case R.id.ll_total_jjb:
			startActivity(new Intent(this, JJBCurrencyDetailActivity.class));
			break;
		case R.id.due_in_jjb:
			startActivity(new Intent(this, JJBCurrencyDetailActivity.class)
					.putExtra("due_in", 3));
			break;
		// The share row opens the same income-details screen as the income row.
		case R.id.share_layout:
			startActivity(new Intent(this, DiamondFansIncomeDetailsActivity.class));
			break;
		// Ids not listed here, such as share_view, fall through to the base handler.
		default:
			super.onClick(view);
			break;
		}
	}

}
