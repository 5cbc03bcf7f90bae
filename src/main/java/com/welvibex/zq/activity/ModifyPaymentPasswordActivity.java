/*
 * Lets the user change the payment password with the same validate-then-submit flow as the login
 * password screen, using its own request, code type 4 and countdown key. onClick reads all three
 * fields up front, checks old password, new password, code and old versus new in that order, and
 * sends the modify request only if every check passes. onResume restores a countdown still running
 * under its key. onPause cancels the timer and re-enables the code button, and startCountdown
 * replaces any existing timer.
 */
package com.welvibex.zq.activity;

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

/**
 * 修改支付密码
 */
public class ModifyPaymentPasswordActivity extends BaseActivity implements View.OnClickListener {
    EditText codeInput;
    EditText passwordInput;
    private long lastClickTime=0;
    EditText oldPasswordInput;
    TextView verifyCodeButton;
    String verifyCode;
    String oldPassword;
    String newPassword;
    TextView nextButton;
    private TextView forgetPasswordButton;


    private ApiRequest getCodeRequest;
    private ApiRequest modifyPaymentPasswordRequest;
    /**
     * The only live countdown; onPause sets it to null and startCountdown cancels it before
     * replacing it.
     */
    private PaymentPasswordCountDownTimer countDownTimer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.go_next:
                // All three fields are read before any check, so verifyCode already holds the
                // field text when the nested code check reaches it.
                oldPassword = oldPasswordInput.getText().toString();
                newPassword = passwordInput.getText().toString();
                verifyCode = codeInput.getText().toString();
                boolean nextEnable = true;
                oldPassword = oldPasswordInput.getText().toString();
                if (FormatUtils.isEmpty(oldPassword)) {
                    toastIfAny(getString(R.string.input_your_old_payment_password));
                    nextEnable = false;
                } else if (oldPassword.length() < 8 || oldPassword.length() > 16 || !oldPassword.matches("^[A-Za-z0-9]+")) {
                    toastIfAny("原交易密码错误");
                    nextEnable = false;
                } else {
                    newPassword = passwordInput.getText().toString();
                    if (FormatUtils.isEmpty(newPassword)) {
                        toastIfAny(getString(R.string.input_your_new_payment_password_password));
                        nextEnable = false;
                    } else if (newPassword.length() < 8 || newPassword.length() > 16 || !newPassword.matches("^[A-Za-z0-9]+")) {
                        ToastUtils.showToast(this, R.string.new_payment_password_error);
                        nextEnable = false;
                    } else {
                        // Reached only after both passwords pass their format checks, so at most
                        // one toast is shown per tap.
                        if (FormatUtils.isEmpty(verifyCode)) {
                            ToastUtils.showToast(this, R.string.input_your_verify);
                            nextEnable = false;
                        } else if (verifyCode.length() != 6) {
                            ToastUtils.showToast(this, R.string.warning_verify_code);
                            nextEnable = false;
                        }else if(oldPassword.equals(newPassword)){
                            toastIfAny("新交易密码不能与原交易密码相同");
                            nextEnable = false;
                        }
                        // Sits inside the branch where both passwords are valid, so a false value
                        // here can only come from the code or equality checks. Submit is disabled
                        // before the request is sent.
                        if (nextEnable) {
                            nextButton.setEnabled(false);
                            modifyPaymentPasswordRequest.put("verifyCode", verifyCode);
                            modifyPaymentPasswordRequest.put("newPassword", newPassword);
                            modifyPaymentPasswordRequest.put("password", oldPassword);
                            modifyPaymentPasswordRequest.execute(new ModifyPaymentPasswordCallback(this));
                        }
                    }
                }
                break;
            case R.id.get_verify_code:
                verifyCodeButton.setEnabled(false);
                // This screen asks for a code with type 4, and the callback receives the activity.
                getCodeRequest.put("type", 4);
                getCodeRequest.execute(new PaymentPasswordCodeCallback(this));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_payment_password);

        oldPasswordInput = (EditText) findViewById(R.id.input_old_password);
        passwordInput = (EditText) findViewById(R.id.input_password);
        codeInput = (EditText) findViewById(R.id.input_code);

        verifyCodeButton = (TextView) findViewById(R.id.get_verify_code);
        nextButton = (TextView) findViewById(R.id.go_next);
        forgetPasswordButton = (TextView) findViewById(R.id.btn_forget_paymentpassword);
        forgetPasswordButton.setOnClickListener(new PaymentPasswordForgetClickListener(this));
        oldPasswordInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Both requests are built once here and reused on every tap.
        modifyPaymentPasswordRequest = ApiFactory.request(ApiEnum.modifypaymentpassword, this);
        getCodeRequest = ApiFactory.request(ApiEnum.getcode, this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        oldPasswordInput.setOnFocusChangeListener(new PaymentPasswordFocusListener(this));
        passwordInput.setOnFocusChangeListener(new NewPaymentPasswordFocusListener(this));

        codeInput.setOnFocusChangeListener(new PaymentVerifyCodeFocusListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses a different key from the login password screen, so the two countdowns are tracked
        // separately.
        int seconds = CountDownUtil.getRemainingSeconds("BEGISTEZ");
        if (seconds > 0) {
            startCountdown(seconds);
        } else {
            verifyCodeButton.setText(R.string.get_your_verify_code);
        }
    }

    @Override
    protected void onPause() {
        // Stopping the timer while the screen is hidden means no ticks arrive in the background.
        // The button is re-enabled here, and onResume then rebuilds the timer from the remaining
        // seconds or resets the label.
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            verifyCodeButton.setEnabled(true);
        }
    }

    /**
     * Disables the code button and starts a timer of seconds*1000 milliseconds (for example, 30
     * becomes 30000), cancelling any earlier timer first so only one runs.
     */
    final void startCountdown(int seconds) {
        verifyCodeButton.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new PaymentPasswordCountDownTimer(this, seconds*1000);
        countDownTimer.start();
    }
}
