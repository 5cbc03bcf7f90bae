/*
 * Collects a verify code, a password and an optional invite code for the phone number handed in by
 * the launching screen, then registers the user. onCreate binds the views, starts the app info
 * request and builds the reusable invite check and send code requests. onResume finishes the
 * screen if the user is already logged in. Otherwise it resumes a countdown saved under
 * "REGISTER", or on the first resume clicks the verify code button itself. onClick checks the
 * inputs locally, then either registers straight through the user model or first has the server
 * check the invite code; the server results go to the callback classes, which are given this
 * activity.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.CheckCode;
import com.welvibex.zq.util.CountDownUtil;
import com.welvibex.zq.util.ConsumeLongClickListener;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.LinkSpanUtil;
import com.welvibex.zq.util.NetworkStatusUtil;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Second step of registration. The phone number is the one in phoneInput, filled from the
 * launching Intent's "phone" extra. The first resume requests a verify code automatically.
 */
public class RegisterActivity extends BaseActivity {
    EditText codeInput;
    private EditText phoneInput;
    private EditText inviteCodeInput;
    EditText passwordInput;
    TextView verifyCodeButton;
    TextView nextButton;
    String password;
    /**
     * Set by the first onResume that requests a code by itself, so later resumes do not send
     * another SMS.
     */
    private boolean countdownStarted = false;

    TextView phoneHintText;

    TextView agreementText;
    Map<String, Map<String, String>> agreementMap;
    Map<String, String> inviteCodeMap;
    /**
     * Read again on every click; a value of none stops the action before any request is built or
     * sent.
     */
    private NetworkStatusUtil.NetworkStatus networkStatus;
    /**
     * Created once in onCreate and reused; each click puts fresh parameters before execute.
     */
    private ApiRequest<CheckCode> checkInviteRequest;
    private ApiRequest<Map> appInfoRequest;
    private ApiRequest verifyCodeRequest;
    /**
     * Kept so startCountdown can cancel a running timer before starting a new one; otherwise two
     * timers would tick on the same button.
     */
    private RegisterCountDownTimer countDownTimer;

    // Starts the verify code countdown with its default length of 60 seconds
    static void resetCountdown(RegisterActivity activity) {
        activity.startCountdown(60);
    }

    @Override
    public void onClick(View v) {
        // Cases that return early, on no network or a failed check, skip super.onClick. Every
        // other path, including ids with no case here such as btn_back, reaches super.onClick at
        // the end.
        switch (v.getId()) {

            case R.id.login:
                startActivity(new Intent(RegisterActivity.this, LoginOrRegisterActivity.class));
                break;

            case R.id.get_verify_code:
                networkStatus = NetworkStatusUtil.getNetworkStatus(RegisterActivity.this);
                if(networkStatus == NetworkStatusUtil.NetworkStatus.none){
                    toastIfAny("当前设备无网络");
                    return;
                }
                // Disabled before sending, so a second tap cannot send another SMS while this
                // request is in flight.
                verifyCodeButton.setEnabled(false);
                verifyCodeRequest.put("type", 0);
                verifyCodeRequest.put("phone", phoneInput.getText().toString());
                // The hint is written before the server answers. onCreate set it GONE, so setting
                // its text here does not by itself make it visible.
                phoneHintText.setText("已向手机" + phoneInput.getText() + "发送验证短信");
                verifyCodeRequest.execute(new RegisterSendCodeCallback(this));

                break;

            case R.id.go_next:
                networkStatus = NetworkStatusUtil.getNetworkStatus(RegisterActivity.this);
                if (networkStatus == NetworkStatusUtil.NetworkStatus.none) {
                    toastIfAny("当前设备无网络");
                    return;
                }
                String code = codeInput.getText().toString();
                // The code must have exactly verify_code_length characters; a shorter or longer
                // code is rejected with the same warning as an empty one.
                if (TextUtils.isEmpty(code) || code.length() != getResources().getInteger(R.integer.verify_code_length)) {
                    ToastUtils.showToast(this, R.string.warning_verify_code);
                    return;
                }
                password = passwordInput.getText().toString();
                if(FormatUtils.isEmpty(password)){
                    ToastUtils.showToast(this, R.string.warning_empty_password);
                    return;
                }
                int compareLength = password.length();
                // Both length bounds are inclusive, so a password exactly at the minimum or the
                // maximum passes.
                if (compareLength < getResources().getInteger(R.integer.password_min_length) || compareLength > getResources().getInteger(R.integer.password_max_length)) {
                    ToastUtils.showToast(this, R.string.warning_set_password_length);
                    return;
                }
                String inviteCode = inviteCodeInput.getText().toString();
                int compareCodeLength = inviteCode.length();
                // The invite code is optional: an empty one passes, and a non-empty one must have
                // exactly invite_code_length characters.
                if (!TextUtils.isEmpty(inviteCode) && compareCodeLength != getResources().getInteger(R.integer.invite_code_length)) {
                    ToastUtils.showToast(this, R.string.warning_invite_code_length);
                    return;
                }
                // Disabled only after every local check has passed, so a failed check leaves the
                // button usable.
                nextButton.setEnabled(false);


                // With no invite code, registration goes straight to the user model under a
                // loading indicator. Otherwise the server first checks the invite code together
                // with the verify code and phone, and the callback is given the code and invite
                // code for when that check returns.
                if(inviteCode.equals("")){
                    showLoading(true);
                    application.getUserModel().register(phoneInput.getText().toString(), code,inviteCode,password, new RegisterResultCallback(this));
                }else {
                    checkInviteRequest.put("inviteCode", inviteCode);
                    checkInviteRequest.put("verifyCode", code);
                    checkInviteRequest.put("phoneNumber", phoneInput.getText().toString());
                    checkInviteRequest.execute(new RegisterCodeCallback(this,code,inviteCode));
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);

        verifyCodeButton = (TextView) findViewById(R.id.get_verify_code);
        nextButton = (TextView) findViewById(R.id.go_next);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        passwordInput = (EditText) findViewById(R.id.input_password);
        codeInput = (EditText) findViewById(R.id.input_code);
        phoneHintText = (TextView) findViewById(R.id.code_text);
        phoneHintText.setVisibility(View.GONE);
        // The phone number comes only from the launching Intent's "phone" extra; this screen never
        // asks the user to type it.
        phoneInput.setText(getIntent().getStringExtra("phone"));

        agreementText = (TextView) findViewById(R.id.code_text1);
        agreementText.setVisibility(View.GONE);
        // Rebuilds the layout's own text as a spannable and colours characters 3 to 7 red (the end
        // index 8 is exclusive). The view stays GONE after this.
        SpannableStringBuilder style=new SpannableStringBuilder(agreementText.getText().toString());
        style.setSpan(new ForegroundColorSpan(Color.RED),3,8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        agreementText.setText(style);
        // Starts empty; LinkedHashMap keeps entries in the order they are put.
        agreementMap = new LinkedHashMap<>();
        inviteCodeInput = (EditText) findViewById(R.id.input_invitation_code);

        verifyCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Only the app info request is sent at once. The invite check and send code requests are
        // just built here and sent later from onClick.
        appInfoRequest = ApiFactory.typedRequest(ApiEnum.getappbasicinfo, Map.class, RegisterActivity.this);
        appInfoRequest.execute(new AgreementUrlsCallback(this));
        checkInviteRequest = ApiFactory.typedRequest(ApiEnum.checkinvitecode, CheckCode.class, RegisterActivity.this);
        verifyCodeRequest = ApiFactory.request(ApiEnum.getcode,RegisterActivity.this);

        TextView mLicenseAgreementLink = (TextView) findViewById(R.id.link);
        String tipLink = getString(R.string.license_agreement);
        // With end set to the full length, the clickable span covers every character from index 2
        // on, so the first two characters are not part of the link.
        final int end = getString(R.string.license_agreement).length();
        LicenseClickCallback mLicenseAgreementClickableSpan = new LicenseClickCallback(this);
        // 如果内容和点击引用不为空,则通过ClickableSpan和SpanneableString实现点击事件
        if (!FormatUtils.isEmpty(tipLink) && mLicenseAgreementLink != null) {
            SpannableString tipSpannableString = new SpannableString(tipLink);
            // 设置点击引用
            tipSpannableString.setSpan(new LinkSpanUtil.ThemeLinkSpan(mLicenseAgreementClickableSpan), 2
                    , end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mLicenseAgreementLink.append(tipSpannableString);
            mLicenseAgreementLink.setOnLongClickListener(new ConsumeLongClickListener());
            // 将TextView的movementMethod设为LinkMovementMethod
            mLicenseAgreementLink.setMovementMethod(LinkMovementMethod
                    .getInstance());
        }
        CheckBox checkBox = (CheckBox)findViewById(R.id.check_box);

        checkBox.setOnCheckedChangeListener(new RegisterAgreementCheckedListener(this));

        codeInput.setOnFocusChangeListener(new RegisterCodeFocusListener(this));

        passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who is already logged in, for example after registering and coming back, leaves
        // this screen at once.
        if (application.getUserModel().hasLoggedIn()) {
            this.finish();
        } else {
            // The remaining seconds are read from storage under "REGISTER", so a recreated screen
            // continues the running countdown instead of letting the user send a new code at once.
            int countDownTime = CountDownUtil.getRemainingSeconds("REGISTER");
            if (countDownTime > 0) {
                startCountdown(countDownTime);
            } else {
                verifyCodeButton.setText(R.string.get_your_verify_code);
                if(!countdownStarted) {
                    // performClick runs the get_verify_code branch of onClick, including its
                    // network check. countdownStarted becomes true even when that branch returned
                    // early with no network, so later resumes do not try again.
                    verifyCodeButton.performClick();
                    countdownStarted = true;
                }

            }
        }
    }

    /**
     * Takes seconds and gives the timer milliseconds, e.g. 45 becomes 45000. Any earlier timer is
     * cancelled first.
     */
    private void startCountdown(int countdownTime) {
        verifyCodeButton.setEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new RegisterCountDownTimer(this, countdownTime * 1000);
        countDownTimer.start();
    }

}
