/*
 * Lets the user change the login password by entering the current password, a new one and a
 * six-digit verification code, checking them locally and sending them in one request. onCreate
 * binds the views and builds the API requests once, and onClick handles the back, submit and
 * get-code taps. Checks run in a fixed order (old password, new password, code, then old versus
 * new), and the first failure shows one toast and stops the rest. Requesting a code disables its
 * button. onResume restarts any countdown still recorded by CountDownUtil through startCountdown,
 * which keeps at most one timer running.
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
 * 修改登录密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    EditText codeInput;
    TextView passwordInput;
    TextView verifyCodeButton;

    String verifyCode;
    EditText oldPasswordInput;
    String oldPassword;
    String newPassword;
    private long lastClickTime=0;

    TextView nextButton;
    private TextView forgetPasswordButton;


    /**
     * Created once in onCreate and reused for every tap, so parameters are put into the same
     * request objects each time.
     */
    private ApiRequest verifyPasswordRequest;
    private ApiRequest verifyCodeRequest;
    private ApiRequest getCodeRequest;
    private ApiRequest modifyPasswordRequest;
    /**
     * The only live countdown for this screen; startCountdown cancels it before assigning a new
     * one.
     */
    private ModifyPasswordCountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_login_password);
        oldPasswordInput = (EditText) findViewById(R.id.input_old_password);
        passwordInput = (TextView) findViewById(R.id.input_password);
        codeInput = (EditText) findViewById(R.id.input_code);
        forgetPasswordButton = (TextView) findViewById(R.id.btn_forget_password);
        forgetPasswordButton.setOnClickListener(new ModifyPasswordForgetClickListener(this));
        verifyCodeButton = (TextView) findViewById(R.id.get_verify_code);
        nextButton = (TextView) findViewById(R.id.go_next);

        oldPasswordInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        modifyPasswordRequest = ApiFactory.request(ApiEnum.modifypassword, this);
        getCodeRequest = ApiFactory.request(ApiEnum.getcode, this);
        verifyCodeRequest = ApiFactory.request(ApiEnum.verifycode, this);
        verifyPasswordRequest = ApiFactory.request(ApiEnum.verifypassword, this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        oldPasswordInput.setOnFocusChangeListener(new OldPasswordFocusListener(this));
        passwordInput.setOnFocusChangeListener(new ModifyPasswordNewPasswordFocusListener(this));
        codeInput.setOnFocusChangeListener(new ModifyPasswordVerifyCodeFocusListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Remaining time is looked up under a fixed key, so a countdown recorded before the
        // activity was paused or recreated picks up where it left off. For example, 42 seconds
        // left restarts a 42000 ms timer, while 0 or less just resets the button label.
        int seconds = CountDownUtil.getRemainingSeconds("REGISTEP");
        if (seconds > 0) {
            startCountdown(seconds);
        } else {
            verifyCodeButton.setText(R.string.get_your_verify_code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.go_next:
                // Starts true and is cleared by the first failed check, so only one toast appears
                // per tap even when several fields are wrong.
                boolean nextEnable = true;
                oldPassword = oldPasswordInput.getText().toString();
                if (FormatUtils.isEmpty(oldPassword)) {
                    toastIfAny(getString(R.string.input_your_current_payment_password));
                    nextEnable = false;
                } else if (oldPassword.length() < 8 || oldPassword.length() > 16 || !oldPassword.matches("^[A-Za-z0-9]+")) {
                    ToastUtils.showToast(this, R.string.old_password_error);
                    nextEnable = false;
                } else {
                    newPassword = passwordInput.getText().toString();
                    if (FormatUtils.isEmpty(newPassword)) {
                        ToastUtils.showToast(this, R.string.input_your_new_login_password);
                        nextEnable = false;
                    } else if (newPassword.length() < 8 || newPassword.length() > 16 || !newPassword.matches("^[A-Za-z0-9]+")) {
                        ToastUtils.showToast(this, R.string.new_password_error);
                        nextEnable = false;
                    } else {
                        verifyCode = codeInput.getText().toString();
                        if (FormatUtils.isEmpty(verifyCode)) {
                            ToastUtils.showToast(this, R.string.input_your_verify);
                            nextEnable = false;
                        } else if (verifyCode.length() != 6) {
                            ToastUtils.showToast(this, R.string.warning_verify_code);
                            nextEnable = false;
                        }else if(oldPassword.equals(newPassword)){
                            toastIfAny("新登录密码不能与原登录密码相同");
                            nextEnable = false;
                        }
                    }
                }
                if (nextEnable) {
                    // Disabled before the request is sent, so further taps on submit are ignored
                    // while the button stays disabled.
                    nextButton.setEnabled(false);
                    oldPassword = oldPasswordInput.getText().toString();
                    newPassword = passwordInput.getText().toString();
                    verifyCode = codeInput.getText().toString();
                    // The server receives the current password under "password" and the new one
                    // under "newPassword".
                    modifyPasswordRequest.put("verifyCode", verifyCode);
                    modifyPasswordRequest.put("newPassword", newPassword);
                    modifyPasswordRequest.put("password", oldPassword);
                    modifyPasswordRequest.execute(new ModifyPasswordSubmitCallback(this));
                }
                break;
            case R.id.get_verify_code:
                // Disabled at once so a second tap cannot send another code request before this
                // one is handled; this screen sends type 2.
                verifyCodeButton.setEnabled(false);
                getCodeRequest.put("type", 2);
                getCodeRequest.execute(new ModifyPasswordCallback(this));
                break;
        }
    }

    /**
     * Disables the code button and runs a timer for seconds*1000 milliseconds, so 60 becomes
     * 60000. Any earlier timer is cancelled first, so two timers never tick on the same button.
     */
    final void startCountdown(int seconds) {
        verifyCodeButton.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ModifyPasswordCountDownTimer(this, seconds*1000);
        countDownTimer.start();
    }
}
