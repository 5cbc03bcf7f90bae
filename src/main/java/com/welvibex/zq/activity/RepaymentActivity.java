/*
 * Shows the amount due on the loan named by the "loanNum" intent extra, lets the user switch
 * between two repayment modes, and forwards a confirmed repayment to ApplyRepaymentActivity.
 * onCreate injects the views, creates a RepaymentPresenter and picks a start mode from the
 * "status" extra; both paths ask the presenter for the amount. The presenter answers through the
 * RepaymentAmountView methods, and showRepaymentAmount compares the amount with the account
 * balance through calculateShortfall. The current mode lives only in the text of mRepayment, which
 * onClick reads to decide which way to switch.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.page.ApiUrl;
import com.welvibex.zq.dto.RepaymentAmount;
import com.welvibex.zq.presenter.RepaymentPresenter;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.RepaymentAmountView;
import com.zhongqian.zq.R;

/**
 * 待还款 详情页
 */
public class RepaymentActivity extends BaseActivity implements RepaymentAmountView {

    @InjectView(R.id.tv_repayment_amount)
    TextView mRepaymentAmount;

    @InjectView(R.id.tv_repayment)
    TextView mRepayment;

    @InjectView(R.id.tv_confirm_repayment)
    TextView mConfirmRepayment;

    @InjectView(R.id.tv_available_balance)
    TextView mAvailableBalance;

    private RepaymentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        // Must follow setContentView so the injected ids resolve against this layout; it also
        // wires the recharge and fee-details click handlers.
        ButterKnife.inject(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.i_want_to_repayment));
        findViewById(R.id.btn_back).setOnClickListener(this);
        presenter = new RepaymentPresenter(this);

        // Both views route through this activity's onClick, not through @OnClick.
        mConfirmRepayment.setOnClickListener(this);
        mRepayment.setOnClickListener(this);

        // A missing extra reads as 0; only 13 locks the toggle and starts in payback mode with the
        // fee row shown.
        int status = getIntent().getIntExtra("status", 0);
        if(status == 13) {
            mRepayment.setEnabled(false); // 不可选
            mRepayment.setTextColor(getResources().getColor(R.color.white));
            showPaybackMode();
        } else {
            mRepayment.setEnabled(true);	// 可选
            presenter.loadRepaymentAmount(getIntent().getStringExtra("loanNum"), false);
        }
    }

    /**
     * Sets the toggle text to payback, which onClick later reads as the current mode, shows the
     * fee row, and reloads the amount with the flag set to true.
     */
    private void showPaybackMode() {
        mRepayment.setText(getString(R.string.payback));
        findViewById(R.id.rl_fee_details).setVisibility(View.VISIBLE);
        presenter.loadRepaymentAmount(getIntent().getStringExtra("loanNum"), true);
    }

    @Override
    public final void showRepaymentAmount(RepaymentAmount amount) {
        // For status 13 the toggle stays disabled whatever isAllowAll returns; otherwise
        // isAllowAll decides whether it is enabled.
        int status = getIntent().getIntExtra("status", 0);
        if(status!=13){
            if(amount.isAllowAll()) {
                mRepayment.setEnabled(true);
                mRepayment.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                mRepayment.setEnabled(false);
                mRepayment.setTextColor(getResources().getColor(R.color.white));
            }
        }

        mRepaymentAmount.setText(FormatUtils.formatTwoDecimals(amount.getAmount()));
        double availableBalance = application.getUserModel().getAccount().getAvailableBalance();
        // Confirm is enabled only when the shortfall equals exactly 0.0. For example, any nonzero
        // shortfall takes the else branch: the text shows the balance, then need_recharge with the
        // shortfall, and confirm is disabled.
        double shortfall = RepaymentPresenter.calculateShortfall(amount.getAmount());
        String remainText = getString(R.string.account_remain) + FormatUtils.formatTwoDecimals(availableBalance);
        if(0.0 == shortfall) {
            mAvailableBalance.setText(remainText + getString(R.string.pay_unit));
            mConfirmRepayment.setEnabled(true);
        } else {
            mAvailableBalance.setText(remainText + getString(R.string.pay_unit) + getString(R.string.need_recharge) + FormatUtils.formatTwoDecimals(shortfall) + getString(R.string.pay_unit));
            mConfirmRepayment.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repayment:
                // The text is the mode flag. If it shows repaid_full, switch to payback mode;
                // otherwise set repaid_full, hide the fee row and reload with false.
                if(mRepayment.getText().equals(getString(R.string.repaid_full))) {
                    showPaybackMode();
                } else {
                    mRepayment.setText(getString(R.string.repaid_full));
                    findViewById(R.id.rl_fee_details).setVisibility(View.GONE);
                    presenter.loadRepaymentAmount(getIntent().getStringExtra("loanNum"), false);
                }
                break;

            case R.id.tv_confirm_repayment:
                // Empty text means no amount has been shown yet.
                if(!TextUtils.isEmpty(mRepaymentAmount.getText())) {
                    // The shortfall is recomputed from the presenter's stored amount, not parsed
                    // from the displayed text.
                    double shortfall = RepaymentPresenter.calculateShortfall(presenter.repaymentAmount.getAmount());
                    if(shortfall == 0.0) {
                        // isAll is true whenever the toggle does not read repaid_full, that is in
                        // payback mode; finish removes this screen from the back stack.
                        startActivity(new Intent(RepaymentActivity.this, ApplyRepaymentActivity.class)
                                        .putExtra("loanNum", getIntent().getStringExtra("loanNum"))
                                        .putExtra("repaymentAmount", presenter.repaymentAmount.getAmount())
                                        .putExtra("isAll", !mRepayment.getText().toString().equals(ApplicationContext.getAppContext().getString(R.string.repaid_full)))
                        );
                        finish();
                    } else {
                        toastIfAny("\u4f59\u989d\u4e0d\u591f\u8fd8\u6b3e\u8bf7\u5145\u503c\uff01");
                    }
                } else {
                    toastIfAny(getString(R.string.repayment_null));
                }
                break;

            // Other ids, such as btn_back, fall through to BaseActivity.
            default:
                super.onClick(v);
        }
    }

    @OnClick(R.id.tv_recharge)
    void onRechargeClick(){
        startActivity(new Intent(RepaymentActivity.this, RechargeActivity.class));
    }

    @OnClick(R.id.rl_fee_details)
    void onFeeDetaulsClick() {
        Intent webView = new Intent(this, WebViewActivity.class);
        // The query parameter brrowNo carries the loanNum extra; ApiUrl turns this relative path
        // into the url extra that WebViewActivity receives.
        String link = "open/repaymentDetail?brrowNo=" + getIntent().getStringExtra("loanNum");
        webView.putExtra("url", new ApiUrl(link).url);
        startActivity(webView);
    }

    @Override
    public final void showToast(String msg) {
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
    public final void setButtonsClickable(boolean clickable) {
        if (clickable) {
            mConfirmRepayment.setClickable(true);
            mRepayment.setClickable(true);
        } else {
            mConfirmRepayment.setClickable(false);
            mRepayment.setClickable(false);
        }
    }
}
