/*
 * Password step of registration. The password must be non-empty and within the minimum and maximum
 * lengths held in integer resources. It is then passed, with the phone, verifyCode and inviteCode
 * extras from the launching intent, to the user model's register, and SetPasswordCallback receives
 * the outcome.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.api.LoginResult;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

public class SetPasswordActivity extends BaseActivity {

    EditText passwordInput;
    TextView submitButton;
    ApiRequest<LoginResult> registerRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        submitButton = (TextView) findViewById(R.id.btn_submit);
        passwordInput = (EditText) findViewById(R.id.input_password);

        submitButton.setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);

        registerRequest = ApiFactory.request(ApiEnum.register, LoginResult.class, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String password = passwordInput.getText().toString();
                if (FormatUtils.isEmpty(password)) {
                    ToastUtils.showToast(SetPasswordActivity.this, R.string.warning_empty_password);
                } else if (password.length() < getResources().getInteger(R.integer.password_min_length) ||
                        password.length() > getResources().getInteger(R.integer.password_max_length)) {
                    ToastUtils.showToast(SetPasswordActivity.this, R.string.warning_set_password_length);
                } else {
                    // The button is disabled before register is called so repeat taps cannot send
                    // a second registration while the first is pending.
                    submitButton.setEnabled(false);
                    application.getUserModel().register(getIntent().getStringExtra("phone"),
                            getIntent().getStringExtra("verifyCode"),
                            getIntent().getStringExtra("inviteCode"),
                            password, new SetPasswordCallback(this));
                }
                break;
        }

        // BaseActivity's click handling runs after the switch for every click, including submit
        // and back.
        super.onClick(v);
    }
}
