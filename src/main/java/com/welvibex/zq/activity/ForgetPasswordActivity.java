/*
 * Runs the first step of a password reset. The user enters a phone number and requests an SMS
 * code, then submits the code with the phone and a four-character identity number for
 * verification. The code button's countdown is kept in CountDownUtil under REGISTET, so onResume
 * can restart it with the seconds left, and startCountDown swaps in a fresh
 * VerifyCodeCountDownTimer. A RESULT_OK for request code 0 finishes this screen.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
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

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	TextView verifyCodeButton;// 获取验证码的按钮
	EditText phoneInput;// 输入电话号码的编辑框
	String phoneNumber;
	private EditText codeInput;// 输入验证码的编辑框
	private EditText passwordInput;// 输入密码的编辑框
	public static ForgetPasswordActivity instance = null;// 界面实例
	TextView nextButton;// 下一步按钮
	private EditText idCardInput;
	private ApiRequest getCodeRequest;// 请求获取验证码类
	private ApiRequest verifyRequest;// 请求验证码验证类
	private VerifyCodeCountDownTimer timer;// 当前的验证码倒计时

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the static field points at this screen from the very
		// start of setup; each new instance replaces the previous one.
		instance = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		verifyCodeButton = (TextView) findViewById(R.id.get_verify_code);
		nextButton = (TextView) findViewById(R.id.go_next);
		idCardInput = (EditText) findViewById(R.id.input_id_card);
		verifyCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.input_phone);
		codeInput = (EditText) findViewById(R.id.input_code);
		passwordInput = (EditText) findViewById(R.id.input_password);
		findViewById(R.id.btn_back).setOnClickListener(this);
		getCodeRequest = ApiFactory.request(ApiEnum.getcode, this);
		verifyRequest = ApiFactory.request(ApiEnum.verifycode, this);
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();// 恢复方法中判断，界面如果已经有获取过验证码，再切换回来只要时间还没完成，还是要继续计时的
		// Example: if 42 seconds remain when the user returns, startCountDown(42) resumes with a
		// 42000 ms timer; at 0 or below, the button shows its normal label again.
		int countDown = CountDownUtil.getRemainingSeconds("REGISTET");
		if (countDown > 0) {
			startCountDown(countDown);
		} else {
			verifyCodeButton.setText(R.string.get_your_verify_code);
		}
	}

	/**
	 * 倒计时显示方法
	 * 
	 * @param countDown
	 *            倒计时时间长度
	 */
	final void startCountDown(int countDown) {
		verifyCodeButton.setEnabled(false);// 计时过程中，获取验证码置为不可点击
		// onResume can run many times, so any running timer is cancelled first and only one timer
		// drives the button.
		if (timer != null) {
			timer.cancel();
		}
		timer = new VerifyCodeCountDownTimer(this,// 验证码倒计时显示类
				countDown * 1000);
		timer.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_verify_code:
			phoneNumber = phoneInput.getText().toString();
			// All three checks must pass: not empty, length equal to phone_number_length, and a 1
			// followed by exactly ten digits.
			if (!FormatUtils.isEmpty(phoneNumber)
					&& phoneNumber.length() == getResources().getInteger(
							R.integer.phone_number_length)
					&& phoneNumber.matches("1[0-9]{10}")) {
				// Both this request and the verification below send type 1 alongside the phone.
				getCodeRequest.put("type", 1);
				getCodeRequest.put("phone", phoneNumber);
				getCodeRequest.execute(new SendCodeCallback(this));
			} else {
				ToastUtils.showToast(this, R.string.warning_phone_number);
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.go_next:
			String phone = phoneInput.getText().toString();
			// This step checks only for a leading 1 and a length of 11, not the full digit pattern
			// used when sending the code.
			if (!FormatUtils.isEmpty(phone) && phone.startsWith("1")
					&& phone.length() == 11) {
				// 电话号码不为空，且是11位
			} else {
				ToastUtils.showToast(this, R.string.warning_phone_number);
				// Each failed check shows its warning and breaks out of the switch, so no request
				// is sent.
				break;
			}
			String code = codeInput.getText().toString();
			if (!FormatUtils.isEmpty(code) && code.length() == 6) {
				// 验证码不为空，且为六位
			} else {
				ToastUtils.showToast(this, R.string.warning_verify_code);
				break;
			}
			String idCard = idCardInput.getText().toString();
			// The identity field must be non-empty and exactly four characters long.
			if (!FormatUtils.isEmpty(idCard) && idCard.length() == 4) {
				// 身份证不为空，且为四位
			} else {
				ToastUtils.showToast(this, R.string.warning_id_code);
				break;
			}
			// Disabled before sending, so repeated taps can't send a second verification while
			// this one is outstanding.
			nextButton.setEnabled(false);
			verifyRequest.put("verifyCode", code);
			verifyRequest.put("type", 1);
			verifyRequest.put("phone", phone);
			verifyRequest.put("identityNumber", idCard);
			// The callback receives the code and phone that were checked; ForgetPasswordActivityB
			// reads intent extras named verifyCode and phone.
			verifyRequest.execute(new ForgetPasswordCallback(this, code, phone));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 0 with RESULT_OK closes this screen; 0 with any other result does nothing,
		// and other request codes go to the base class.
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
