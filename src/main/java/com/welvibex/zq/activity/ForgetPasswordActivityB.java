/*
 * Runs the second step of a password reset. It checks the new password, then sends it as a reset
 * request together with the phone and verification code read from the launching intent's extras;
 * PasswordResetCallback handles the response.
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
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

public class ForgetPasswordActivityB extends BaseActivity implements
		View.OnClickListener {
	EditText passwordInput;// 输入密码的编辑框
	TextView submitButton;// 提交按钮
	private ApiRequest resetRequest;// 请求重置密码类

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_b);
		passwordInput = (EditText) findViewById(R.id.input_password);
		submitButton = (TextView) findViewById(R.id.btn_submit);
		resetRequest = ApiFactory.request(ApiEnum.resetpassword, this);
		submitButton.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			String passwordText = passwordInput.getText().toString();
			// The length must be 8 to 16 inclusive; for example, a 6-character password is
			// rejected with password_error before the character check runs.
			if (!FormatUtils.isEmpty(passwordText)
					&& passwordText.length() >= 8 && passwordText.length() <= 16) {
				// 密码长度正常，8到16位之间
			} else {
				ToastUtils.showToast(this, R.string.password_error);
				break;
			}
			// matches() tests the whole string, so only letters and digits pass: abc12345 passes,
			// abc_1234 fails.
			if (passwordText.matches("^[A-Za-z0-9]+")) {
				// 密码只能包含数字和英文字母，不得含有其他字符
			} else {
				ToastUtils.showToast(this, R.string.password_error);
				break;
			}
			// Disabled before sending, so a second tap can't submit another reset.
			submitButton.setEnabled(false);
			Intent intent = getIntent();
			// getStringExtra returns null for either value if the launching intent did not put it.
			String verifyCode = intent.getStringExtra("verifyCode");
			String phone = intent.getStringExtra("phone");
			resetRequest.put("password", passwordText);
			resetRequest.put("phone", phone);
			resetRequest.put("verifyCode", verifyCode);
			resetRequest.execute(new PasswordResetCallback(this));
			break;
		case R.id.btn_back://返回
			finish();
			break;
		}
	}
}
