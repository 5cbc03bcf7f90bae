/*
 * Screen with a password field and a next button. onCreate builds the reset payment password
 * request once and hands this activity to PaymentPasswordSubmitListener for the next button and to
 * FinishClickListener for back. The views and the request are package-private, so classes in this
 * package, such as those listeners, can reach them.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.zhongqian.zq.R;

public class ForgetPaymentPasswordActivityB extends BaseActivity {

    EditText passwordInput;
    TextView nextButton;

    ApiRequest resetRequest;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_payment_password_b);

        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
        nextButton = (TextView) findViewById(R.id.go_next);
        passwordInput = (EditText) findViewById(R.id.input_password);

        resetRequest = ApiFactory.request(ApiEnum.resetpaymentpassword, this);

        nextButton.setOnClickListener(new PaymentPasswordSubmitListener(this));
    }
}
