/*
 * Lets the user enter an amount and a payment password to redeem or withdraw from a product,
 * checking both before calling the server. The flagType extra picks the mode at creation: 2 builds
 * only withdrawRequest, sent with the orderId extra, and any other value builds only
 * balanceRequest. onClick tests the same flag, so each path uses only the request built for it.
 * The redeemable_amount extra caps the amount and also fills the hint and the take-all button.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

public class CurrentRedemptionRequestsActivity extends BaseActivity {
    private TextView allMoneyButton;   //提取额
    TextView nextButton;    //确定提取

    EditText amountInput;    //输入框
    EditText passwordInput;
    String paymentPassword;

    private ApiRequest<Balance> balanceRequest;
    private ApiRequest withdrawRequest;
    /**
     * Read once from the intent; 2 selects the withdraw path, and 0 is used when the extra is
     * absent.
     */
    private int flagType;   //记录当前页面类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_redemption_requests);

        // When a product code is present it is appended directly after the name with no separator.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("productName"))) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("productCode"))) {
                ((TextView) findViewById(R.id.product_name)).setText(getIntent().getStringExtra("productName")+
                        getIntent().getStringExtra("productCode"));
            } else {
                ((TextView) findViewById(R.id.product_name)).setText(getIntent().getStringExtra("productName"));
            }
        }

        flagType = getIntent().getIntExtra("flagType", 0);

        // Only one of the two requests is created, so the other stays null for this screen's whole
        // life.
        if (flagType == 2) {
            withdrawRequest = ApiFactory.request(ApiEnum.withdrawFromDemandDeposit, this);
        } else {
            balanceRequest = ApiFactory.typedRequest(ApiEnum.depositdemand, Balance.class, this);
        }


        amountInput = (EditText) findViewById(R.id.input_money);
        passwordInput = (EditText) findViewById(R.id.input_payment_password);
        allMoneyButton = (TextView) findViewById(R.id.get_all_money);
        allMoneyButton.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.go_next);
        nextButton.setOnClickListener(this);

        amountInput.addTextChangedListener(new AmountInputWatcher(amountInput));
        findViewById(R.id.btn_back).setOnClickListener(new CurrentRedemptionRequestsBackClickListener(this));
        amountInput.setOnFocusChangeListener(new CurrentRedemptionRequestsFocusListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        application.getUserModel().getAccount();
        // The hint is rebuilt on each resume from the redeemable_amount extra.
        amountInput.setHint("最多可以取" + getIntent().getStringExtra("redeemable_amount") + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_next:
                String money = amountInput.getText().toString();
                paymentPassword = passwordInput.getText().toString();
                Float valuem = 0f;

                // Accepts 0 or a whole number without leading zeros, with at most two decimals,
                // and rejects any all-zero value: "12.5" and "0.5" pass, while "0.00", "012" and
                // "1.234" fail.
                if (!money.matches("^(?!0+(?:\\.0+)?$)(?:[1-9]\\d*|0)(?:\\.\\d{1,2})?$")) {
                    toastIfAny("请输入正确的兑现金额");
                    return;
                }

                // Parsed only after the pattern above, which rejects an empty field and text that is
                // no number.
                valuem = Float.parseFloat(money);

                // The limit comes from the same extra as the hint and must be numeric; for example
                // an input of 100.50 against a limit of 100 is refused.
                Float y = Float.parseFloat(getIntent().getStringExtra("redeemable_amount"));
                if (valuem > y) {
                    toastIfAny("输入金额超过可赎回金额");
                    return;
                }

                // The password must be non-empty and 8 to 16 characters long; otherwise a toast is
                // shown and nothing is sent.
                if (!FormatUtils.isEmpty(paymentPassword) && paymentPassword.length() >= 8 && paymentPassword.length() <= 16) {
                    showLoading(true);
                    if (flagType == 2) {
                        withdrawRequest.put("paymentPassword", paymentPassword);
                        withdrawRequest.put("amount", money);
                        withdrawRequest.put("orderId", getIntent().getStringExtra("orderId"));
                        // The button is disabled before sending so a second tap cannot submit
                        // twice while the request runs.
                        nextButton.setEnabled(false);
                        withdrawRequest.execute(new CurrentRedemptionRequestsRedeemCallback(this));
                    } else {
                        balanceRequest.put("paymentPassword", paymentPassword);
                        balanceRequest.put("amount", money);
                        nextButton.setEnabled(false);
                        balanceRequest.execute(new CurrentRedemptionRequestsBalanceCallback(this));

                    }

                } else {
                    ToastUtils.showToast(this, R.string.payment_password_error);
                    return;
                }
                break;
            case R.id.get_all_money:
                application.getUserModel().getAccount();
                // Fills the field with the whole redeemable amount and moves the cursor to its
                // end.
                amountInput.setText(getIntent().getStringExtra("redeemable_amount"));
                amountInput.setSelection(amountInput.getText().length());
                break;
        }
        // Runs after either case unless a check above returned early.
        super.onClick(v);
    }

}
