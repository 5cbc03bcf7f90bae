/*
 * Shows a repayment confirmation for one loan and submits it once a payment password is typed. The
 * loan number, amount and isAll flag come from the launching Intent's extras: onCreate displays
 * the first two, and OnConfirmClick checks the password before calling submitRepayment on
 * presenterHolder.view. submitRepayment shows loading, disables confirm and executes a repayment
 * request with a PresenterCallback built on the same holder. showEmpty is the success path that
 * opens the result screen.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.ResultDto;
import com.welvibex.zq.presenter.PresenterCallback;
import com.welvibex.zq.presenter.PresenterHolder;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.PaymentResultView;
import com.welvibex.zq.widget.PasswordEditText;
import com.zhongqian.zq.R;

public class ApplyRepaymentActivity extends BaseActivity implements PaymentResultView {
    @InjectView(R.id.tv_repayment_amount)
    TextView mRepaymentAmount;
    @InjectView(R.id.tv_payment_password)
    PasswordEditText mPaymentPassword;
    @InjectView(R.id.tv_loan_num)
    TextView mLoanNum;
    PresenterHolder presenterHolder;
    @InjectView(R.id.tips)
    TextView mTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_repaymnet);
        ButterKnife.inject(this);
        this.presenterHolder = new PresenterHolder(this);
        mLoanNum.setText(getIntent().getStringExtra("loanNum"));
        // A missing repaymentAmount extra falls back to 0d and is still shown formatted.
        mRepaymentAmount.setText(FormatUtils.formatTwoDecimals(getIntent().getDoubleExtra("repaymentAmount", 0d)));
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.repayment_apply));
        String tips = getResources().getString(R.string.recharge_payment_password_abc);
        // The clickable span covers the last six characters of the tip string, so the resource
        // text must end with the link text; a string shorter than six characters would give a
        // negative start index.
        new RepaymentForgetPaymentPasswordSpan(this).applyTo(mTips, tips, tips.length() - 6, tips.length());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @OnClick(R.id.tv_confirm_repayment)
    void OnConfirmClick() {
        // An empty password and one shorter than 8 characters get the same error toast; only 8 or
        // more characters reach submitRepayment.
        if (FormatUtils.isNullOrEmpty(mPaymentPassword.getText().toString())) {
            toastIfAny(getString(R.string.payment_password_error));
        } else if (mPaymentPassword.getText().toString().length() < 8) {
            toastIfAny(getString(R.string.payment_password_error));
        } else {
            // The extras are read again here rather than cached, with isAll defaulting to false
            // and the amount to 0d.
            presenterHolder.view.submitRepayment(getIntent().getStringExtra("loanNum"), getIntent().getBooleanExtra("isAll", false), getIntent().getDoubleExtra("repaymentAmount", 0d), mPaymentPassword.getText().toString());
        }
    }

    @Override
    public final void submitRepayment(String loanNum, boolean isAll, double amount, String password) {
        PresenterHolder holder = presenterHolder;
        // Loading is shown and confirm disabled before the request goes out so a second tap cannot
        // send it twice; within this file only setConfirmEnabled(true) turns the button back on.
        holder.view.showLoading();
        holder.view.setConfirmEnabled(false);
        ApiRequest request = ApiFactory.request(ApiEnum.repayment, holder);
        // These parameter names, including the casing of passWord, are sent exactly as written.
        request.put("loanNum", loanNum);
        request.put("all", isAll);
        request.put("amount", amount);
        request.put("passWord", password);
        request.execute(new PresenterCallback(holder));
    }

    @Override
    public final void showError(String msg) {
        toastIfAny(msg);
    }

    @Override
    public final void showLoading() {
        showLoading(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public final void showEmpty() {
        // Builds the accepted-repayment summary for InvestResultActivity, then finishes so Back
        // does not return to the password form.
        ResultDto resultDto = new ResultDto();
        resultDto.setTitle(getString(R.string.repayment_accepted));
        resultDto.setImage_resource(R.drawable.ok_button);
        resultDto.setText_result(getString(R.string.repayment_accepted_tip1));
        resultDto.setText_hint(getString(R.string.repayment_accepted_tip2));
        resultDto.setOther(getString(R.string.view_loan_management));
        Intent intent = new Intent();
        intent.putExtra("resultDto", resultDto);
        intent.setClass(this, InvestResultActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void setConfirmEnabled(boolean isEnabled) {
        if (isEnabled) {
            findViewById(R.id.tv_confirm_repayment).setEnabled(true);
        } else {
            findViewById(R.id.tv_confirm_repayment).setEnabled(false);
        }
    }
}
