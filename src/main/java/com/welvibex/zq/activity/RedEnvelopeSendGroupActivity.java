/*
 * Screen for sending red envelopes to a group, split into a chosen number of shares. sendType
 * picks the mode. It starts at 2, which shows the random note and treats the amount input as the
 * total. At 1 the amount input is the amount of each share. onChangeTypeClicked flips the mode,
 * relabels the screen and converts the amount between the two meanings. validateInput enforces
 * count, amount and message limits and sets the send button's enabled state from both
 * updateTotalAmountText and the send click. A valid send fills an EnvelopeInfo and shows a
 * ConfirmDialogViewHelper in send mode 1.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.util.DecimalLimitWatcher;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;
import com.welvibex.zq.util.SeekTextFilter;
import com.welvibex.zq.util.ToastUtils;
import com.welvibex.zq.view.StatusView;
import com.zhongqian.zq.R;

import java.math.BigDecimal;

public class RedEnvelopeSendGroupActivity extends BaseActivity implements StatusView {

    @InjectView(R.id.input_count) EditText mInputCount;
    @InjectView(R.id.input_amount) EditText mInputAmount;
    @InjectView(R.id.text_amount_type) TextView mTextCurrentAmount;
    @InjectView(R.id.text_current_send_type) TextView mTextCurrentType;
    @InjectView(R.id.text_random) TextView mTextRandom;
    @InjectView(R.id.text_change_send_type) TextView mTextCurrentChangeType;
    @InjectView(R.id.btn_send_money) Button mBtnSend;
    @InjectView(R.id.input_send_money_content) EditText mInputSendMoneyContent;
    @InjectView(R.id.group_count) TextView mTextGroupCount;
    @InjectView(R.id.amount_count) TextView mTextAmountCount;
    /**
     * 当前发送类型
     */
    private int sendType = 2;
    /**
     * 群组
     */
    private String groupId;
    /**
     * 群组人数
     */
    private int groupCount = 0;

    /**
     * 支付方式确认dialog view
     */
    private ConfirmDialogViewHelper confirmDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money_group);
        ButterKnife.inject(this);
        groupId = getIntent().getStringExtra("group_id");
        // getIntExtra returns the default 0 when the caller passes no group_count, and the label
        // then shows 0.
        groupCount = getIntent().getIntExtra("group_count", 0);
        String text = getResources().getString(R.string.im_current_group_count_format);
        mTextGroupCount.setText(String.format(text, groupCount));
        mInputCount.addTextChangedListener(new GroupCountTextWatcher(this));
        mInputAmount.addTextChangedListener(new DecimalLimitWatcher());
        mInputAmount.addTextChangedListener(new RedEnvelopeSendGroupTextWatcher(this));
        mInputSendMoneyContent.setFilters(new InputFilter[] { new SeekTextFilter() });
        mInputSendMoneyContent.setOnEditorActionListener(new RedEnvelopeSendGroupAutoClick(this));
        mInputSendMoneyContent.addTextChangedListener(new RedEnvelopeAmountTextWatcher(this));

    }

    /**
     * Returns true only when every check passes; several failures return false without a toast: an
     * empty amount, unparsable text, and an amount of zero or below.
     */
    private boolean validateInput() {
        String nums = mInputCount.getText().toString();
        String amount = mInputAmount.getText().toString();
        if (FormatUtils.isEmpty(nums)) {
            ToastUtils.showToast(this, R.string.pls_input_envelop_num);
        } else if (FormatUtils.isEmpty(amount)) {
        } else {
            int numsValue = 0;
            double amountValue = 0;
            try {
                numsValue = Integer.parseInt(nums);
                amountValue = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                return false;
            }

            // Checks run in this order and stop at the first failure: the count must be at least 1
            // and at most 100, the amount positive and at least 0.01, and then the mode limits
            // apply.
            if (numsValue <= 0) {
                ToastUtils.showToast(this, R.string.pls_input_envelop_num);
            } else if (numsValue > 100) {
                ToastUtils.showToast(this, R.string.envelop_num_max);
            } else if (amountValue <= 0) {
            } else if (amountValue < 0.01) {
                ToastUtils.showToast(this, R.string.envelop_single_min);
            } else {
                if (sendType == 1) {
                    // Per-share mode: for example, 150 per share with 7 shares totals 1050, over
                    // the 1000 limit, so the pay-max toast shows.
                    if (amountValue > 200) {
                        ToastUtils.showToast(self, R.string.envelop_single_max);
                        return false;
                    } else if (amountValue * numsValue > 1000) {
                        ToastUtils.showToast(self, R.string.envelop_single_pay_max);
                        return false;
                    }
                } else {
                    // Total mode: 1000 over 4 shares gives 250 each, above 200, and 0.05 over 10
                    // shares gives 0.005 each, below 0.01; both are rejected.
                    if (amountValue > 1000) {
                        ToastUtils.showToast(self, R.string.envelop_single_pay_max);
                        return false;
                    } else if (amountValue / numsValue > 200) {
                        ToastUtils.showToast(self, R.string.envelop_single_max);
                        return false;
                    } else if (amountValue / numsValue < 0.01) {
                        ToastUtils.showToast(self, R.string.envelop_single_min);
                        return false;
                    }
                }
                String title = mInputSendMoneyContent.getText().toString();
                // The message limit is checked last, so it only shows a toast once the amounts are
                // valid; 20 characters pass and 21 fail.
                if (title.length() > 20) {
                    ToastUtils.showToast(self, R.string.envelop_msg_max);
                } else {
                    return true;
                }
            }
        }
        return false;
    }


    @OnClick(R.id.btn_send_money)
    void onBtnSendMoneyClicked(View view) {
        ConfirmDialogViewHelper.EnvelopeInfo envelopeInfo = new ConfirmDialogViewHelper.EnvelopeInfo();
        String title = mInputSendMoneyContent.getText().toString();
        if (FormatUtils.isEmpty(title)) {
            title = getResources().getString(R.string.im_input_hint_send_money);
        }
        if (validateInput()) {
            // The button follows the validation result, so a failed check disables it in the
            // branch below.
            mBtnSend.setEnabled(true);
            envelopeInfo.envelopeType = sendType;
            envelopeInfo.message = title;
            // These parses cannot throw, since validateInput has just parsed the same text.
            envelopeInfo.amount = Double.parseDouble(mInputAmount.getText().toString());
            envelopeInfo.divisionCount = Integer.parseInt(mInputCount.getText().toString());
            envelopeInfo.groupId = groupId;
            if (confirmDialogHelper == null) {
                confirmDialogHelper = new ConfirmDialogViewHelper(this);
            }
            confirmDialogHelper.sendMode = 1;
            confirmDialogHelper.envelope = envelopeInfo;
            confirmDialogHelper.show(self);
        } else {
            mBtnSend.setEnabled(false);
        }
    }

    @OnClick(R.id.text_change_send_type)
    void onChangeTypeClicked(View view) {
        // Any value other than 1 becomes 1, so after a click the field holds only 1 or 2.
        sendType = sendType == 1 ? 2 : 1;
        String numsStr = mInputCount.getText().toString();
        String amountStr = mInputAmount.getText().toString();
        int count = 0;
        double amount = 0;
        try {
            count = Integer.parseInt(numsStr);
            amount = Double.parseDouble(amountStr);
        } catch (Exception e) {
            // 解析失败时保留已解析的值
        }
        // If the count parses but the amount does not, count keeps its value and amount stays 0;
        // if the count fails, both stay 0 and the amount input is left unchanged.
        if (sendType == 1) {
            mTextCurrentType.setText(R.string.im_current_red_envelopes);
            mTextCurrentAmount.setText(R.string.im_a_single_amount);
            mTextCurrentChangeType.setText(R.string.im_change_to_luck_red_envelopes);
            mTextRandom.setVisibility(View.GONE);
            if (count > 0) {
                // Converts a total to a per-share amount: 10 over 4 shares passes 2.5 to
                // NumberFormatUtil.format with 2 places. setText also fires the amount field's
                // text watchers.
                mInputAmount.setText("" + NumberFormatUtil.format(amount / count, 2));
            }
        } else {
            mTextCurrentType.setText(R.string.im_current_lucky_red_envelopes);
            mTextCurrentAmount.setText(R.string.im_total_amount);
            mTextCurrentChangeType.setText(R.string.im_change_to_red_envelopes);
            mTextRandom.setVisibility(View.VISIBLE);
            if (count > 0) {
                // Converting back multiplies: 4 shares of 2.5 give 10 as the new total.
                mInputAmount.setText("" + NumberFormatUtil.format(count * amount, 2));
            }
        }
        updateTotalAmountText();

    }

     final void updateTotalAmountText() {
        // Because validateInput shows toasts, a refresh with invalid input can also show one.
        mBtnSend.setEnabled(validateInput());
        String numsStr = mInputCount.getText().toString();
        String amountStr = mInputAmount.getText().toString();
        int count = 0;
        double amount = 0;
        try {
            count = Integer.parseInt(numsStr);
            // As in onChangeTypeClicked, a failed amount parse leaves a parsed count in place and
            // the amount at 0.
            amount = Double.parseDouble(amountStr);
        } catch(NumberFormatException e) {
            // 解析失败时保留已解析的值
        }

        // Going through BigDecimal strings avoids double rounding in the product: 0.1 times 3
        // gives 0.3 here, where double multiplication gives 0.30000000000000004.
        BigDecimal bigAmount = new BigDecimal(String.valueOf(amount));
        BigDecimal bigCount = new BigDecimal(String.valueOf(count));

        if (sendType == 1) {
            double value = bigAmount.multiply(bigCount).doubleValue();
            mTextAmountCount.setText(NumberFormatUtil.format(value, 2)+ "");
        } else {
            mTextAmountCount.setText(NumberFormatUtil.format(amount, 2) + "");
        }
    }

    @Override
    public final void onSendFailed() {
        hideLoadingDialog();
        mBtnSend.setEnabled(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
        mBtnSend.setEnabled(true);
        // Used as the success path: after the toast, finish closes the screen.
        ToastUtils.showToast(this, R.string.envelop_send_success);
        finish();
    }

    @Override
    public final void onSendFailedWithMessage(String message) {
        hideLoadingDialog();
        mBtnSend.setEnabled(true);
        ToastUtils.showToast(this, message);
    }

    @Override
    public final void showEmpty() {
        mBtnSend.setEnabled(false);
        showLoading(false);
    }
}
