/*
 * Screen for sending one red envelope to a single user named in the launching intent. onCreate
 * binds the views, shows the recipient's name and attaches watchers to the amount and message
 * inputs. The send button validates the entries and hands the amount, message and recipient id to
 * a ConfirmDialogViewHelper in send mode 0. The StatusView callbacks then react to the send
 * outcome: failures re-enable the button and hide the loading dialog, while hideLoading also shows
 * a success toast and closes the screen.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.util.DecimalLimitWatcher;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.SeekTextFilter;
import com.welvibex.zq.util.ToastUtils;
import com.welvibex.zq.view.StatusView;
import com.zhongqian.zq.R;

public class RedEnvelopeSendActivity extends BaseActivity implements StatusView {

    private String sendToId;
    private String sendToName;

    @InjectView(R.id.input_send_money) EditText mMoneyInput;

    /**
     * 用户名
     */
    @InjectView(R.id.text_send_money_to) TextView mSendToNameText;
    /**
     * 留言
     */
    @InjectView(R.id.input_send_money_content) EditText mInputSendMoneyContent;

    @InjectView(R.id.btn_send_money)
    Button mBtnSendMoney;


    private ConfirmDialogViewHelper confirmDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);
        // Injection has to come before any use of the bound fields below, or they are still null.
        ButterKnife.inject(this);
        checkLogin = true;
        // getStringExtra returns null for a missing extra, and that null is what later goes into
        // giveMoneyInfo.userId.
        sendToId = getIntent().getStringExtra("send_to_id");
        sendToName = getIntent().getStringExtra("send_to_name");
        String format = getResources().getString(R.string.im_text_send_to_format);
        String text = String.format(format, sendToName);
        mSendToNameText.setText(text);

        mMoneyInput.addTextChangedListener(new DecimalLimitWatcher());
        mMoneyInput.addTextChangedListener(new RedEnvelopeAmountWatcher(this));
        mInputSendMoneyContent.setFilters(new InputFilter[] { new SeekTextFilter() });
        mInputSendMoneyContent.setOnEditorActionListener(new SendMoneyTrigger(this));
        mInputSendMoneyContent.addTextChangedListener(new RedEnvelopeTitleWatcher(this));

    }


    @OnClick(R.id.btn_send_money)
    void onBtnSendMoneyClicked(View view) {
        // Checks run in order: non-empty amount, then amount from 0.01 to 200 inclusive, then
        // message at most 20 characters. The first failure shows a toast and stops. Text that is
        // not a number is treated as an empty amount.
        String money = mMoneyInput.getText().toString();
        if (FormatUtils.isEmpty(money)) {
            Toast.makeText(this, "请输入红包金额", Toast.LENGTH_SHORT).show();
        } else {
            double moneyDecimal;
            try {
                moneyDecimal = Double.valueOf(money);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入红包金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Worked bounds: 0.005 is rejected as too small, 200 passes, and 200.01 is rejected as
            // too large.
            if (moneyDecimal < 0.01) {
                ToastUtils.showToast(self, R.string.envelop_single_min);
                return;
            } else if (moneyDecimal > 200) {
                ToastUtils.showToast(self, R.string.envelop_single_max);
                return;
            }
            String title = mInputSendMoneyContent.getText().toString();
            if (title.length() > 20) {
                ToastUtils.showToast(self, R.string.envelop_msg_max);
                return;
            }
            // Created on the first valid send and reused afterwards; each click overwrites its
            // mode and payload.
            if (confirmDialogHelper == null) {
                confirmDialogHelper = new ConfirmDialogViewHelper(this);
            }
            ConfirmDialogViewHelper.GiveMoneyInfo giveMoneyInfo = new ConfirmDialogViewHelper.GiveMoneyInfo();
            // Parsing again cannot fail here, since the same text was parsed successfully above.
            double amount = Double.valueOf(mMoneyInput.getText().toString());
            String message = mInputSendMoneyContent.getText().toString();
            if (FormatUtils.isEmpty(message)) {
                // An empty message is replaced by the hint string, so the dialog receives the hint
                // text instead of an empty message.
                message = getResources().getString(R.string.im_input_hint_send_money);
            }
            giveMoneyInfo.amount = amount;
            giveMoneyInfo.message = message;
            giveMoneyInfo.userId = sendToId;
            // Mode 0 goes with the giveMoneyInfo payload set here; the group screen uses mode 1
            // with an envelope payload instead.
            confirmDialogHelper.sendMode = 0;
            confirmDialogHelper.giveMoneyInfo = giveMoneyInfo;
            confirmDialogHelper.show(self);
        }
    }

    @Override
    public final void onSendFailed() {
        mBtnSendMoney.setEnabled(true);
        hideLoadingDialog();
    }

    @Override
    public final void hideLoading() {
        mBtnSendMoney.setEnabled(true);
        hideLoadingDialog();
        ToastUtils.showToast(self, R.string.envelop_send_success);
        // Used as the success path: after the success toast, finish closes this screen.
        finish();
    }

    @Override
    public final void onSendFailedWithMessage(String message) {
        mBtnSendMoney.setEnabled(true);
        hideLoadingDialog();
        toastIfAny(message);
    }

    @Override
    public final void showEmpty() {
        // The button is disabled here, and each of the three callbacks above enables it again.
        mBtnSendMoney.setEnabled(false);
        showLoading(false);
    }
}
