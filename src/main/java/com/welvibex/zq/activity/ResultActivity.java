/*
 * Shows the outcome of a transaction passed as the TradeResultNode extra "node". If the node's
 * title equals the withdraw_apply string, the result is drawn at once; otherwise queryPayStatus
 * asks the server for the recharge order status by trade id, using a PayStatusCallback that holds
 * this activity and the auto flag. showResult chooses the failure or success look from resultMode
 * and the "activity_type" extra, and the success path refreshes the user model. A countdown timer
 * starts through startCountDown and is cancelled in onDestroy.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.TradeResultNode;
import com.welvibex.zq.dto.api.PayStatus;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

/**
 * 结果页面
 */

public class ResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The value written into count_number before any countdown runs.
     */
    private final int countDownSeconds = 30;

    private TextView submitView, titleView, moneyDepictionView, moneyView, depictionView;
    /**
     * Fields without private can be read and set by other classes in this package, such as the
     * callback and timer helpers.
     */
    TextView countNumberView;
    private ImageView backButton;
    CountDownTimer countDownTimer;
    private TradeResultNode tradeResult;
    int activityType;
    /**
     * Any value but 1 draws the failure view, so the result is a failure unless something sets
     * this to 1 first.
     */
    int resultMode = 4;
    private ImageView statusImageView;
    private boolean autoCheck = true;
    private ApiRequest<PayStatus> payStatusRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        statusImageView = (ImageView) findViewById(R.id.success);
        titleView = (TextView) findViewById(R.id.title);
        moneyDepictionView = (TextView) findViewById(R.id.text_money_depiction);
        moneyView = (TextView) findViewById(R.id.text_money);
        depictionView = (TextView) findViewById(R.id.text_depiction);
        submitView = (TextView) findViewById(R.id.text_submit);
        submitView.setOnClickListener(this);
        countNumberView = (TextView) findViewById(R.id.count_number);
        countNumberView.setText(countDownSeconds + "");
        // 取出结果
        tradeResult = (TradeResultNode) getIntent().getSerializableExtra("node");
        activityType = getIntent().getIntExtra("activity_type", 0);
        String strType = getString(R.string.withdraw_apply);
        if (strType.equals(tradeResult.getTitle())) {
            showResult(activityType);
        } else {
            queryPayStatus(autoCheck);
        }
    }

    /**
     * A new request is built on each call; its result goes to PayStatusCallback with this activity
     * and the auto flag.
     */
    void queryPayStatus(boolean auto) {
        payStatusRequest = ApiFactory.typedRequest(ApiEnum.getrechargeorderstatus, PayStatus.class, this);
        payStatusRequest.put("orderId", tradeResult.getTradeId());
        payStatusRequest.execute(new PayStatusCallback(this, auto));
    }

    void showResult(int type) {
        findViewById(R.id.result_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout2).setVisibility(View.GONE);
        if(!FormatUtils.isNullOrEmpty(tradeResult.getTitle())){
            titleView.setText(tradeResult.getTitle());
        }
        // Failure hides the amount, refreshes the user, account and profile, and shows the error
        // image. Type 1 also sets the invest-fail title with the card-identify text, and type 2
        // sets the recharge-fail text.
        if (1 != resultMode) {
            moneyDepictionView.setVisibility(View.GONE);
            moneyView.setVisibility(View.GONE);
            application.getUserModel().refreshUser();
            application.getUserModel().refreshAccount();
            application.getUserModel().refreshProfile();
            statusImageView.setImageResource(R.drawable.error_button);
            if (1 == type) {
                titleView.setText(getString(R.string.invest_money_fail));
                depictionView.setText(getString(R.string.card_identify_failue));
            } else if (2 == type) {
                depictionView.setText(getString(R.string.recharge_fail));
            }
        }
        if (1 == resultMode) {
            moneyDepictionView.setVisibility(View.VISIBLE);
            moneyView.setVisibility(View.VISIBLE);
            showSuccess();
        }
        // A withdrawal is drawn as a success whatever resultMode is. With resultMode 4, for
        // example, the failure block runs first, and then this block shows the amount again and
        // showSuccess replaces the error image with ok_button.
        String strType = getString(R.string.withdraw_apply);
        if (strType.equals(tradeResult.getTitle())) {
            moneyDepictionView.setVisibility(View.VISIBLE);
            moneyView.setVisibility(View.VISIBLE);
            showSuccess();
        }
    }

    private void showSuccess() {
        // Marks the bank card as bound with the value 2 before refreshing the user model.
        application.getUserModel().getUser().setBankCardBound(2);
        application.getUserModel().refreshUser();
        application.getUserModel().refreshAccount();
        application.getUserModel().refreshProfile();
        statusImageView.setImageResource(R.drawable.ok_button);
        // Each text is overwritten only when the node supplies a non-empty value; otherwise the
        // layout's text remains.
        if (!FormatUtils.isNullOrEmpty(tradeResult.getTradeType())) {
            moneyDepictionView.setText(tradeResult.getTradeType());
        }
        if (!FormatUtils.isNullOrEmpty(tradeResult.getTradeAmount())) {
            moneyView.setText(tradeResult.getTradeAmount() + getString(R.string.pay_unit));
        }
        if (!FormatUtils.isNullOrEmpty(tradeResult.getSubHead())) {
            depictionView.setText(tradeResult.getSubHead());
        }
    }

    // 开始倒计时
    void startCountDown() {
        countDownTimer = new ResultCountDownTimer(this).start();
    }

    // 停止倒计时
    static void closeResult(ResultActivity activity) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first; both the submit view and the back button then close
        // the screen.
        super.onClick(view);
        if (view == submitView) {
            finish();
        }
        if (view == backButton) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it stops ticking once the activity is gone.
        closeResult(this);
        super.onDestroy();
    }
}
