/*
 * Lets the signed-in user reset the payment password by requesting a code for their stored phone
 * number and then submitting that code with a new password. onCreate wires every view to onClick
 * and builds the two requests once. onResume restores the code button's countdown from
 * CountDownUtil, so the countdown survives leaving the screen. startCountDown owns the single
 * timer, which onDestroy cancels, and the static instance field exposes the live screen to other
 * classes.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.util.CountDownUtil;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

public class ForgetPaymentPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the most recently created instance. It is overwritten on every onCreate and
     * cleared when that instance is destroyed.
     */
    public static ForgetPaymentPasswordActivity instance = null;
    /**
     * The only running timer; startCountDown replaces it and onDestroy cancels it.
     */
    private ForgetPasswordCountDownTimer countDownTimer;
    EditText inputCode;
    TextView passwordInput;
    TextView verifyCodeButton;
    TextView nextButton;
    private ApiRequest verifyCodeRequest;
    private ApiRequest getCodeRequest;
    /**
     * Hold the text read on the last go_next tap; they are assigned before validation, so they may
     * hold rejected input.
     */
    String password;
    String verifyCode;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_payment_password);
        passwordInput = (TextView) findViewById(R.id.input_password);
        inputCode = (EditText) findViewById(R.id.input_code);
        verifyCodeButton = (TextView) findViewById(R.id.get_verify_code);
        nextButton = (TextView) findViewById(R.id.go_next);

        passwordInput.setOnClickListener(this);
        inputCode.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        verifyCodeRequest = ApiFactory.request(ApiEnum.verifycode, this);
        getCodeRequest = ApiFactory.request(ApiEnum.getcode, this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        inputCode.setOnFocusChangeListener(new VerifyCodeFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A positive value means a countdown started earlier is still running; for example, 42
        // seconds left keeps the button disabled and resumes at 42 instead of re-enabling it.
        int countDown = CountDownUtil.getRemainingSeconds("AEGISTEZ");
        if (countDown > 0) {
            this.startCountDown(countDown);
        }
        else {
            verifyCodeButton.setText(R.string.get_your_verify_code);
        }
    }

    /**
     * Disables the verify code button and starts a {@link ForgetPasswordCountDownTimer}.
     *
     * @param countDown the seconds to countdown.
     */
    final void startCountDown(final int countDown) {
        verifyCodeButton.setEnabled(false);
        // Cancelling the old timer first keeps two timers from updating the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds become milliseconds, e.g. 60 gives 60000.
        countDownTimer = new ForgetPasswordCountDownTimer(this, countDown * 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A newer instance may already have replaced the static field, so the field is cleared
        // only when it still points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.get_verify_code:
            final String userName = application.getUserModel().getUser().getPhoneNumber();
            getCodeRequest.put("type", 3);
            getCodeRequest.put("phone", userName);
            getCodeRequest.execute(new ForgetPaymentPasswordCodeCallback(this));
            break;
        case R.id.go_next:
            verifyCode = inputCode.getText().toString();
            password = passwordInput.getText().toString();
            // The code must be exactly six characters, so "12345" is rejected.
            if (FormatUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
                ToastUtils.showToast(this, R.string.warning_verify_code);
                break;
            }

            // String.matches needs the whole string to match, so the password must be 8 to 16
            // ASCII letters or digits: "abc12345" passes, while "abc_1234" and "abc1234" fail.
            if (FormatUtils.isEmpty(password) || password.length()<8 || password.length()>16 || !(password.matches("^[A-Za-z0-9]+"))) {
                ToastUtils.showToast(this, R.string.login_password_error);
                break;
            }
            // Disabled before sending so repeated taps do not resend the request; nothing in this
            // class enables it again.
            nextButton.setEnabled(false);

            verifyCodeRequest.put("verifyCode", verifyCode);
            verifyCodeRequest.put("password", password);
            verifyCodeRequest.put("type", 3);

            verifyCodeRequest.execute(new VerifyCodeCallback(this));
            break;
        case R.id.btn_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 0 returns result code 1, this screen closes as
        // well.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }
}
