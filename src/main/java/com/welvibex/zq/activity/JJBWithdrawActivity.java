/*
 * Withdrawal form for coins. onCreate finds the views, builds a cashoutcoins request typed to
 * Balance, and hands the activity to the click, focus and back listeners. onResume redraws the
 * total and available coin amounts from the user model's account each time the screen is shown,
 * and clears both inputs.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

public class JJBWithdrawActivity extends BaseActivity {
    /**
     * This field belongs to each instance and is set in onCreate.
     */
    TextView nextButton;
    private TextView myCoinView;
    /**
     * Package-visible, so listener classes in this package that receive this activity can reach
     * it.
     */
    TextView availableCoinView;
    ApiRequest<Balance> accountRequest;
    EditText moneyInput;
    EditText passwordInput;
    float unusedBalance;
    String pendingAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinjiabi_withdraw);
        myCoinView = (TextView) findViewById(R.id.my_coin);
        availableCoinView = (TextView)findViewById(R.id.can_cash_coin);
        moneyInput = (EditText)findViewById(R.id.input_money);
        availableCoinView = (TextView) findViewById(R.id.can_cash_coin);
        findViewById(R.id.btn_back).setOnClickListener(new JJBWithdrawBackClickListener(this));
        passwordInput = (EditText) findViewById(R.id.input_payment_password);
        nextButton = (TextView)findViewById(R.id.go_next);
         // Built once here. The listeners read it from this activity.
         accountRequest = ApiFactory.typedRequest(ApiEnum.cashoutcoins, Balance.class, this);
        nextButton.setOnClickListener(new JJBWithdrawClickListener(this));
        moneyInput.setOnFocusChangeListener(new JJBWithdrawFocusListener(this));
        // The money input passes through DecimalInputWatcher.
        moneyInput.addTextChangedListener(new DecimalInputWatcher(moneyInput));
    }

    @Override
    protected void onResume() {
        // The account is read again on every resume, so a balance that changed elsewhere shows on
        // return.
        Balance balance = application.getUserModel().getAccount();
        String currency_number = balance.getVirtualMoney();
        double can_cash_money = balance.getAvailableVirtualMoney();
        myCoinView.setText(currency_number);
        // At least one integer digit and two decimals, e.g. 7 becomes "7.00" and 0.456 becomes
        // "0.46", with a point in every locale as JJBWithdrawClickListener parses it.
        availableCoinView.setText(""+FormatUtils.formatTwoDecimals(can_cash_money));
        // Both inputs are cleared on each resume, so no password or amount stays after leaving the
        // screen.
        passwordInput.setText("");
        moneyInput.setText("");
        super.onResume();
    }

}
