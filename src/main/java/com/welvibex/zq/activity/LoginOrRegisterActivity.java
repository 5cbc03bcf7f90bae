/*
 * Entry screen that takes a phone number and asks the server whether it is registered. onCreate
 * builds one checkphoneregistered request, prefills the last used phone and wires the buttons. On
 * submit, the phone is validated, the button disabled and the request run with
 * LoginOrRegisterCheckCallback, which receives the phone. onResume closes the screen once the user
 * model reports a login.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginOrRegisterActivity extends BaseActivity {
    /**
     * Static reference, set in onCreate to the most recently created instance.
     */
    public static LoginOrRegisterActivity instance = null;
    EditText phoneInput;
    TextView submitButton;
    /**
     * Built once in onCreate and reused for each submit, with the phone put again before every
     * execute.
     */
    private ApiRequest<Boolean> phoneRegisteredRequest;
    private EditText passwordInput;
    private Map<String, Map<String, String>> accountCache;
    private TextView agreementLink;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                String phone = phoneInput.getText().toString();
                // A valid phone is non-empty, exactly phone_number_length long per the integer
                // resource, and starts with 1. Any failure shows one toast and leaves the button
                // enabled.
                if (FormatUtils.isEmpty(phone)
                        || phone.length() != getResources().getInteger(R.integer.phone_number_length)
                        || !phone.startsWith("1")) {
                    ToastUtils.showToast(this, R.string.warning_phone_number);
                    break;
                }
                // Disabled while the check runs so that repeated taps send no duplicate requests.
                submitButton.setEnabled(false);
                phoneRegisteredRequest.put("phone", phone);
                phoneRegisteredRequest.execute(new LoginOrRegisterCheckCallback(this, phone));
                break;
            case R.id.register:
                // Passes whatever is typed, without the checks used on submit.
                startActivity(new Intent(this, RegisterActivity.class).putExtra("phone", phoneInput.getText().toString()));
                break;
            case R.id.xieyi:
                // The agreement URL is looked up in the common text model under the
                // registrationProtrcol key.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url",
                        application.getCommonTextModel().getUrl("registrationProtrcol"))
                        .putExtra("title", getString(R.string.protocol_text1)));
                break;
            case R.id.btn_forget_password:
                // Opens password reset with the FROM_LOGIN extra set to true.
                startActivity(new Intent(this, ForgetPasswordActivity.class).putExtra(
                        "FROM_LOGIN", true));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_login);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        passwordInput = (EditText) findViewById(R.id.input_password);
        phoneRegisteredRequest = ApiFactory.typedRequest(ApiEnum.checkphoneregistered,
                Boolean.class, this);
        accountCache = new LinkedHashMap<String, Map<String, String>>();
        String lastPhone = application.getUserModel().getLastUserPhone();
        // When a previous phone is remembered, focus moves straight to the password field.
        if (!TextUtils.isEmpty(lastPhone)) {
            phoneInput.setText(lastPhone);
            passwordInput.requestFocus();
        }

        findViewById(R.id.btn_forget_password).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        agreementLink = (TextView) findViewById(R.id.xieyi);
        agreementLink.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        CheckBox box = (CheckBox) findViewById(R.id.check_box);
        box.setOnCheckedChangeListener(new LoginAgreementCheckListener(this));

        // Focus changes on the phone field go to LoginPhoneFocusListener, which gets this
        // activity.
        phoneInput.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasLoggedIn is checked on every resume, so coming back here after a login finishes this
        // screen.
        if (application.getUserModel().hasLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
