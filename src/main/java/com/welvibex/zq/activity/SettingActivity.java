/*
 * Settings screen. onClick routes each row to a sub-screen, a bind-card prompt, logout, or back.
 * On each resume a logged-in user is refreshed through the user model with SettingCallback.
 * onRequestFinished copies the user's investing-privacy flag into the money check box and shows
 * bank-card authentication status. Changes to the check box go to OpenSwitchListener, and a
 * setassetsopen request is prepared once in onCreate.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.api.SetResult;
import com.zhongqian.zq.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ApiRequest<SetResult> request;

    CheckBox moneyCheckBox;
    TextView authStatusText;

    // 根据当前用户刷新投资金额开关和认证状态
    static void onRequestFinished(SettingActivity activity) {
        // OpenSwitchListener is attached in onCreate, so setting the box here also invokes it
        // whenever the new state differs from the current one.
        if (application.getUserModel().getUser().isShowInvestingPrivacy()) {
            activity.moneyCheckBox.setChecked(true);
        } else {
            activity.moneyCheckBox.setChecked(false);
        }
        // Only a bankCardBound of exactly 2 shows 已认证; every other value shows 未认证.
        activity.authStatusText.setText(application.getUserModel().getUser().getBankCardBound() == 2
                ? "已认证" : "未认证");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        request = ApiFactory.request(ApiEnum.setassetsopen, SetResult.class, this);

        // 登录密码
        findViewById(R.id.login_password_layout).setOnClickListener(this);
        // 支付密码
        findViewById(R.id.payment_password).setOnClickListener(this);
        // 绑定银行卡
        findViewById(R.id.bank_card_authentication).setOnClickListener(this);
        // 公开投资金额
        findViewById(R.id.public_investment_amount).setOnClickListener(this);

        // 关注
        findViewById(R.id.relativeCrnowFollow).setOnClickListener(this);
        // 黑名单
        findViewById(R.id.blacklist).setOnClickListener(this);
        // 退出登录
        findViewById(R.id.log_out).setOnClickListener(this);
        // 返回
        findViewById(R.id.btn_back).setOnClickListener(this);

        moneyCheckBox = (CheckBox) findViewById(R.id.check_money);
        authStatusText = (TextView) findViewById(R.id.isAuthed);

        // 投资开关
        moneyCheckBox.setOnCheckedChangeListener(new OpenSwitchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs again on each return from a sub-screen, so a card bound elsewhere is
        // reflected once the refresh arrives. Logged-out users are not refreshed.
        if (application.getUserModel().hasLoggedIn()) {
            refreshUserInfo();
        }
    }

    void refreshUserInfo() {
        application.getUserModel().refreshUser(new SettingCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.blacklist:
                Intent blacklistIntent = new Intent(this, BlackListActivity.class);
                startActivity(blacklistIntent);
                break;

            case R.id.payment_password:// 支付密码
                // The payment password screen requires bankCardBound of 2. Otherwise a dialog
                // offers cancel or go to binding, and return leaves without opening the screen.
                if (application.getUserModel().getUser().getBankCardBound() != 2) {
                    new AlertDialog.Builder(this).setMessage(
                            R.string.bind_card_first).setNegativeButton(
                            R.string.cancel, new CancelBindCardListener(this))
                            .setPositiveButton(
                                    R.string.go_next, new SettingBindCardListener(this)).show();
                    return;
                }
                Intent paymentPasswordIntent = new Intent(this, ModifyPaymentPasswordActivity.class);
                startActivity(paymentPasswordIntent);
                break;

            case R.id.login_password_layout:// 登录密码
                Intent loginPasswordIntent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(loginPasswordIntent);
                break;

            case R.id.bank_card_authentication:// 绑定银行卡
                // Once the card is bound (value 2) this row does nothing.
                if (application.getUserModel().getUser().getBankCardBound() != 2) {
                    Intent intent = new Intent(this, BindBankCardActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.relativeCrnowFollow:
                startActivity(new Intent(this, CrownFollowingActivity.class));
                break;

            case R.id.log_out:// 退出登录
                // The session is cleared before MainActivity opens; this activity is not finished
                // here.
                application.getUserModel().logout();
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }


}
