/*
 * Second login step. It takes the phone from the "phone" extra and checks the typed password's
 * length against resource bounds. It then disables submit and hands phone and password to the user
 * model's login with a LoginCallback. Back and forget-password use their own listener classes
 * rather than onClick.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

public class LoginActivity extends BaseActivity {
    /**
     * Static reference, set in onCreate to the most recently created instance.
     */
    public static LoginActivity instance = null;
    TextView submitButton;
    private String phone, password;
    private EditText passwordInput;
    private TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        instance = this;
        phoneText = (TextView) findViewById(R.id.login_phone);
        phoneText.setText(getIntent().getStringExtra("phone"));
        passwordInput = (EditText) findViewById(R.id.input_password);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(new LoginCancelClickListener(this));
        findViewById(R.id.btn_forget_password).setOnClickListener(
                new ForgetPasswordClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles every click before the submit check runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // The phone comes from the intent extra, not from the displayed text.
                phone = getIntent().getStringExtra("phone");
                password = passwordInput.getText().toString();

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, R.string.warning_password_length);
                    break;
                }

                // The length must lie between the min and max integer resources, both inclusive.
                // Failing this shows the same toast as an empty password.
                if (password.length() < getResources().getInteger(R.integer.password_min_length)
                        || password.length() > getResources().getInteger(
                                R.integer.password_max_length)) {
                    ToastUtils.showToast(this, R.string.warning_password_length);
                    break;
                }
                // Disabled before the request so that repeated taps cannot start a second login.
                submitButton.setEnabled(false);
                application.getUserModel().login(phone, password, new LoginCallback(this));
                break;
            default:
                break;
        }
    }
}
