/*
 * Shows the account's total, available and frozen balances. onCreate wires the three text views
 * and the back and question buttons. Each onResume starts a refreshmyaccount request handled by
 * AvailableBalanceCallback and then immediately fills the views from the user model the
 * application already holds, so the values first shown are the ones held before that request
 * returns.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.api.BalanceResult;
import com.zhongqian.zq.R;

import java.text.DecimalFormat;

public class AvailableBalanceActivity extends BaseActivity {

    private TextView balanceText;

    private TextView availableBalanceText;

    private TextView frozenBalanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_balance);
        balanceText = (TextView) findViewById(R.id.text_availableBalance);
        availableBalanceText = (TextView) findViewById(R.id.money);
        frozenBalanceText = (TextView) findViewById(R.id.no_money);
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener4(this));
        findViewById(R.id.btn_question).setOnClickListener(new DialogMoneyClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(true);
        ApiRequest<BalanceResult> apiRequest = ApiFactory.request(ApiEnum.refreshmyaccount, BalanceResult.class, this);
        apiRequest.execute(new AvailableBalanceCallback(this));
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");//格式化小数
        // Only the available balance goes through DecimalFormat("##0.00"), so 5 shows as ¥5.00;
        // the total and frozen balances are shown in their default string form.
        balanceText.setText(application.getUserModel().getAccount().getAccountBalance() + "");
        String availableBalance = decimalFormat.format(application.getUserModel().getAccount().getAvailableBalance());
        availableBalanceText.setText("¥" + availableBalance);
        frozenBalanceText.setText("¥" + application.getUserModel().getAccount().getFrozenBalance());
    }
}
