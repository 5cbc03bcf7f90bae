/*
 * Shows one loan's details, keyed by the "loanNum" intent extra, and offers the actions its status
 * allows. Each onResume sends a loanDetail request tied to a LoanHolder built on this activity.
 * The activity implements LoadableView and LoanView, so the results appear through showLoading,
 * showLoan, showEmpty and showError. showLoan uses the numeric loan status to pick the status
 * panel, labels, rows and buttons. onClick reads the same status from presenter's loan to route
 * the bottom button. Give-up and cancel first go through showConfirmDialog, which builds a
 * two-button dialog by hand and passes the chosen type to LoanTypeClickListener.
 */
package com.welvibex.zq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.page.ApiUrl;
import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.presenter.LoanCallback;
import com.welvibex.zq.presenter.LoanHolder;
import com.welvibex.zq.presenter.LoanPresenter;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.LoadableView;
import com.welvibex.zq.view.LoanView;
import com.welvibex.zq.widget.CustomAlertDialogBuilder;
import com.welvibex.zq.widget.DismissAfterClickListener;
import com.welvibex.zq.widget.DismissAfterClickListener2;
import com.welvibex.zq.widget.DismissClickListener;
import com.zhongqian.zq.R;

import java.util.Calendar;

public class LoanDetailsActivity extends BaseActivity implements LoadableView, LoanView {

    LoanPresenter loanModel;
    /**
     * Read only by showEmpty, where a value of 1 makes an empty result open the feedback screen.
     */
    int actionType;

    /**
     * The two status panels are alternatives, and setStatusLayout makes exactly one of them
     * visible.
     */
    private LinearLayout statusLayout1;
    private LinearLayout statusLayout2;
    private TextView statusText, statusTip1, statusTip2;
    /**
     * Each status case in showLoan toggles these two button areas and shows at most one of them.
     */
    private LinearLayout buttonsLayout, buttonLayout;
    private Button bottomButton;
    private TextView amountLabel, amountText;
    private TextView periodLabel, periodText;
    private TextView rateLabel, rateText;
    private TextView levelText, repaymentText;
    private TextView currentRepaymentText, currentRepaymentTip;
    private RelativeLayout repaymentLayout;
    private RelativeLayout feeDetailsLayout;
    private RelativeLayout creditRatingLayout;
    private RelativeLayout repaymentDetailsLayout;

    /**
     * Holds the loaded loan. onClick reads presenter.loan for the fee URL and for the bottom
     * button's status switch, so those clicks need a loan to have been loaded first.
     */
    private LoanHolder presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.loan_details));
        // Created here so that every onResume can bind the detail request to the same holder.
        presenter = new LoanHolder(this);
        loanModel = new LoanPresenter(this);

        // Calendar.MONTH is zero-based, so one is added: in March get returns 2 and the label
        // shows 3 followed by the month string.
        Calendar calendar = Calendar.getInstance();
        ((TextView) findViewById(R.id.tv_calendar)).setText((calendar.get(Calendar.MONTH) + 1)
                + getString(R.string.month));

        statusLayout1 = (LinearLayout) findViewById(R.id.ll_status_1);
        statusLayout2 = (LinearLayout) findViewById(R.id.ll_status_2);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusTip1 = (TextView) findViewById(R.id.tv_status_tip1);
        statusTip2 = (TextView) findViewById(R.id.tv_status_tip2);
        bottomButton = (Button) findViewById(R.id.btn_bottom);
        buttonsLayout = (LinearLayout) findViewById(R.id.ll_buttons);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
        amountLabel = (TextView) findViewById(R.id.tv_amount_text);
        amountText = (TextView) findViewById(R.id.tv_amount);
        periodLabel = (TextView) findViewById(R.id.tv_period_text);
        periodText = (TextView) findViewById(R.id.tv_period);
        rateLabel = (TextView) findViewById(R.id.tv_rate_text);
        rateText = (TextView) findViewById(R.id.tv_rate);
        levelText = (TextView) findViewById(R.id.tv_level);
        repaymentText = (TextView) findViewById(R.id.tv_repayment);
        repaymentLayout = (RelativeLayout) findViewById(R.id.rl_repayment);
        feeDetailsLayout = (RelativeLayout) findViewById(R.id.rl_fee_details);
        creditRatingLayout = (RelativeLayout) findViewById(R.id.rl_credit_rating);
        currentRepaymentText = (TextView) findViewById(R.id.tv_current_repayment);
        currentRepaymentTip = (TextView) findViewById(R.id.tv_current_repayment_tip);
        repaymentDetailsLayout = (RelativeLayout) findViewById(R.id.rl_repayment_details);
        // Every click registered here is handled in onClick below. btn_back matches no case there
        // and falls through to super.onClick.
        repaymentDetailsLayout.setOnClickListener(this);
        feeDetailsLayout.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        findViewById(R.id.btn_give_up).setOnClickListener(this);
        findViewById(R.id.btn_appept).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载借款详情
        LoanHolder holder = presenter;
        // Runs on every resume, so the loan is fetched again after returning from the repayment,
        // agreement or web pages.
        String loanNum = getIntent().getStringExtra("loanNum");
        holder.view.showLoading();
        // The loanDetail response is parsed as a Loan. The request is tied to holder, and
        // LoanCallback(holder) receives the result.
        ApiRequest<Loan> request = ApiFactory.typedRequest(ApiEnum.loanDetail, Loan.class, holder);
        request.put("loanNum", loanNum);
        request.execute(new LoanCallback(holder));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_repayment_details: // 还款明细
                // Passes the loanNum from the incoming intent, not a value from the loaded loan.
                startActivity(new Intent(this, RepaymentDetailsActivity.class).putExtra("loanNum",
                        getIntent().getStringExtra("loanNum")));
                break;
            case R.id.rl_fee_details:// 费用明细
                // Division binds tighter than string concatenation, so getRate() / 100.00 is
                // computed first: a rate of 12 is sent as rate=0.12. The relative path goes
                // through ApiUrl, and its url field is what the web view loads.
                String url = "open/getLoanDetails?amount=" + presenter.loan.getAmount() + "&term="
                        + presenter.loan.getTimeLimit() + "&rate=" + presenter.loan.getRate()
                        / 100.00;
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url",
                        new ApiUrl(url).url));
                break;
            case R.id.btn_give_up:// 放弃借款
                // Type 1 marks this as a give-up confirmation for LoanTypeClickListener.
                showConfirmDialog(1, getString(R.string.whether_give_this_loan));
                break;
            case R.id.btn_appept:// 接受借款
                // Accepting only opens the agreement page for this loanNum with showButton=y; no
                // request is sent from here.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url",
                        new ApiUrl(
                                "open/loanAgreement?loanNum="
                                        + getIntent().getStringExtra("loanNum") + "&showButton=y")
                                .url));
                break;
            case R.id.btn_bottom:
                // Routes by the loaded loan's status. Statuses that no case lists, such as 20, 21
                // and 30, make the bottom button do nothing.
                switch (presenter.loan.getStatus()) {
                    case 10:
                        // Type 2 marks this as a cancel confirmation for LoanTypeClickListener.
                        showConfirmDialog(2, getString(R.string.whether_cancel_this_loan));
                        break;
                    case 13:
                    case 31:
                    case 40:
                    case 41://还款页面
                        // The status extra is copied from the incoming intent with a default of 0,
                        // not taken from the loaded loan.
                        startActivity(new Intent(this, RepaymentActivity.class).putExtra("loanNum",
                                getIntent().getStringExtra("loanNum")).putExtra("status",
                                getIntent().getIntExtra("status", 0)));
                        break;
                    case 32:
                    case 33:
                    case 50:
                        startActivity(new Intent(this, HualeLoanActivity.class));
                        break;
                }
                break;

            default:
                // Any other id, including btn_back, goes to BaseActivity's handler.
                super.onClick(v);
                break;
        }
    }

    /**
     * Builds the confirm dialog by filling CustomAlertDialogBuilder's fields directly. Every part
     * starts hidden, then the show flags are set, and the flag checks at the end decide what
     * becomes visible. type reaches LoanTypeClickListener on the OK button. text becomes the
     * message, with a placeholder used when it is empty.
     */
    private void showConfirmDialog(final int type, String text) {
        CustomAlertDialogBuilder dialogBuilder = new CustomAlertDialogBuilder(this);
        View layout = LayoutInflater.from(dialogBuilder.context).inflate(
                R.layout.loan_alertdialog, null);
        dialogBuilder.layout = (LinearLayout) layout.findViewById(R.id.lLayout_bg);
        dialogBuilder.titleView = (TextView) layout.findViewById(R.id.txt_title);
        dialogBuilder.titleView.setVisibility(View.GONE);
        dialogBuilder.messageView = (TextView) layout.findViewById(R.id.txt_msg);
        dialogBuilder.messageView.setVisibility(View.GONE);
        // The names are crossed: btn_neg is held as positiveButton and gets the cancel text.
        // btn_pos is held as negativeButton and gets the OK text and the type action.
        dialogBuilder.positiveButton = (Button) layout.findViewById(R.id.btn_neg);
        dialogBuilder.positiveButton.setVisibility(View.GONE);
        dialogBuilder.negativeButton = (Button) layout.findViewById(R.id.btn_pos);
        dialogBuilder.negativeButton.setVisibility(View.GONE);
        dialogBuilder.dividerView = layout.findViewById(R.id.img_line);
        dialogBuilder.dividerView.setVisibility(View.GONE);
        dialogBuilder.buttonLayout = (LinearLayout) layout.findViewById(R.id.setview);

        dialogBuilder.dialog = new Dialog(dialogBuilder.context, R.style.LoanAlertDialogStyle);
        dialogBuilder.dialog.setContentView(layout);
        // The dialog body takes 75% of the display width, so a display 1080 px wide gives 810 px;
        // the height wraps its content.
        dialogBuilder.layout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (dialogBuilder.display.getWidth() * 0.75),
                FrameLayout.LayoutParams.WRAP_CONTENT));

        int marginHeight = getResources().getDimensionPixelOffset(R.dimen.height_156px);
        // The fixed message height is applied only when the dimension resolves to a non-zero pixel
        // offset.
        if (marginHeight != 0) {
            dialogBuilder.messageView.setHeight(marginHeight);
        }

        dialogBuilder.showMessage = true;
        if (FormatUtils.isEmpty(text)) {
            dialogBuilder.messageView.setText("内容");
        } else {
            dialogBuilder.messageView.setText(text);
        }

        String okText = getString(R.string.ok);

        // A literal label is used when the resource string resolves to empty; the cancel label
        // below follows the same rule.
        if ("".equals(okText)) {
            okText = "确定";
        }
        dialogBuilder.showPositiveButton = true;
        dialogBuilder.negativeButton.setText(okText);
        // OK's listener wraps a LoanTypeClickListener that carries this activity and the type
        // chosen by the caller.
        DismissAfterClickListener dismissAfterClickListener = new DismissAfterClickListener(
                dialogBuilder, new LoanTypeClickListener(this, type));
        dialogBuilder.negativeButton.setOnClickListener(dismissAfterClickListener);

        String cancelText = getString(R.string.cancel);
        if ("".equals(cancelText)) {
            cancelText = "取消";
        }
        dialogBuilder.showNegativeButton = true;
        dialogBuilder.positiveButton.setText(cancelText);
        // Cancel's listener wraps a LoanDetailsClickListener that gets no type, so cancelling
        // behaves the same in both dialog kinds.
        DismissAfterClickListener2 dismissAfterClickListener2 = new DismissAfterClickListener2(
                dialogBuilder, new LoanDetailsClickListener(this));
        dialogBuilder.positiveButton.setOnClickListener(dismissAfterClickListener2);

        // showMessage and both button flags are set true above, so the fallback title branch and
        // the lone-OK branch do not run here. The dialog ends up with the message, both buttons
        // and the divider. The title shows only if showTitle was already set on the builder.
        if (!dialogBuilder.showTitle && !dialogBuilder.showMessage) {
            dialogBuilder.titleView.setText("提示");
            dialogBuilder.titleView.setVisibility(View.VISIBLE);
        }

        if (dialogBuilder.showTitle) {
            dialogBuilder.titleView.setVisibility(View.VISIBLE);
        }

        if (dialogBuilder.showMessage) {
            dialogBuilder.messageView.setVisibility(View.VISIBLE);
        }

        if (!dialogBuilder.showPositiveButton && !dialogBuilder.showNegativeButton) {
            dialogBuilder.negativeButton.setText("确定");
            dialogBuilder.negativeButton.setVisibility(View.VISIBLE);
            dialogBuilder.negativeButton
                    .setOnClickListener(new DismissClickListener(dialogBuilder));
        }
        if (dialogBuilder.showPositiveButton && dialogBuilder.showNegativeButton) {
            dialogBuilder.negativeButton.setVisibility(View.VISIBLE);
            dialogBuilder.positiveButton.setVisibility(View.VISIBLE);
            dialogBuilder.dividerView.setVisibility(View.VISIBLE);
        }

        if (dialogBuilder.showPositiveButton && !dialogBuilder.showNegativeButton) {
            dialogBuilder.negativeButton.setVisibility(View.VISIBLE);
        }

        if (!dialogBuilder.showPositiveButton && dialogBuilder.showNegativeButton) {
            dialogBuilder.positiveButton.setVisibility(View.VISIBLE);
        }

        dialogBuilder.dialog.show();
    }

    @Override
    public final void showLoading() {

        // Delegates to BaseActivity's showLoading(true) overload.
        showLoading(true);
    }

    @Override
    public final void hideLoading() {

        hideLoadingDialog();
    }

    /**
     * The status switch picks the panel, labels, tips, rows and buttons. The amount, term, rate,
     * level and repayment fields are then set for every status. A status that matches no case
     * keeps the previous panel state and only updates those shared fields.
     */
    @Override
    public final void showLoan(Loan loan) {
        // buttonLayout is enabled on every load, whatever the status.
        buttonLayout.setEnabled(true);
        switch (loan.getStatus()) {
            case 10: // 待审核
                // Index 0 with label type 0 shows the first panel with application labels. This
                // call makes the repayment and credit rows visible, so the rows hidden below must
                // come after it.
                setStatusLayout(0, 0);
                statusText.setText(getString(R.string.under_review));
                statusTip1.setVisibility(View.VISIBLE);
                statusTip1.setText(getString(R.string.under_review_tip));
                repaymentLayout.setVisibility(View.GONE);
                feeDetailsLayout.setVisibility(View.GONE);
                creditRatingLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.GONE);
                bottomButton.setText(getString(R.string.cancellation_loan));
                break;
            case 13:
            case 41: // 已逾期
                // Index 1 shows the second panel, which carries the current repayment, with loan
                // labels.
                setStatusLayout(1, 2);
                currentRepaymentText.setText(loan.getCurrentRepayment());
                // The penalty clause is added only when getPenalty() is non-empty. The overdue
                // value sits in a white font tag that Html.fromHtml renders.
                if (TextUtils.isEmpty(loan.getPenalty())) {
                    currentRepaymentTip.setText(Html.fromHtml("您已逾期<font color=\"#ffffff\"> "
                            + loan.getOverdue() + "</font>请尽快还款"));
                } else {
                    currentRepaymentTip.setText(Html.fromHtml("您已逾期<font color=\"#ffffff\"> "
                            + loan.getOverdue() + "</font>请尽快还款" + "," + "违约金"
                            + loan.getPenalty()));
                }
                buttonLayout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                bottomButton.setText(getString(R.string.repayment1));
                break;
            case 20: // 审核通过
                // Label type 1 switches the labels to their approval wording.
                setStatusLayout(0, 1);
                statusText.setText(getString(R.string.examination_passed));
                statusTip1.setVisibility(View.VISIBLE);
                statusTip2.setVisibility(View.VISIBLE);
                statusTip1.setText(getString(R.string.examination_passed_tip1));
                statusTip2.setText(getString(R.string.examination_passed_tip2));
                feeDetailsLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.VISIBLE);
                break;
            case 21: // 审核不通过
                setStatusLayout(0, 0);
                statusText.setText(getString(R.string.audit_fail));
                statusTip1.setVisibility(View.VISIBLE);
                statusTip2.setVisibility(View.VISIBLE);
                // The audit reason from the loan is placed between two fixed strings.
                statusTip1.setText(getString(R.string.audit_fail_tip1) + loan.getAuditInfo()
                        + getString(R.string.audit_fail_tip3));
                statusTip2.setText(Html.fromHtml(getString(R.string.audit_fail_tip2)
                        + "<font color=\"#ffffff\">" + getString(R.string.consumer_hotline)
                        + "</font>"));
                repaymentLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.GONE);
                break;
            case 30: // 筹款中
                setStatusLayout(0, 2);
                statusText.setText(getString(R.string.fundraising));
                statusTip1.setVisibility(View.VISIBLE);
                statusTip1.setText(Html.fromHtml(getString(R.string.amount_raised)
                        + "<font color=\"#ffffff\">" + loan.getRaisedMoneyText() + "</font>"));
                statusTip2.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.GONE);
                break;
            case 31:
            case 40: // 还款中
                setStatusLayout(1, 2);
                currentRepaymentText.setText(loan.getCurrentRepayment());
                currentRepaymentTip.setText(getString(R.string.repayment_date)
                        + loan.getBillingDate());
                buttonLayout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                bottomButton.setText(getString(R.string.repayment1));
                // This is a text comparison, so only a current repayment of exactly "0.0" disables
                // the button.
                if (loan.getCurrentRepayment().equals("0.0")) {
                    bottomButton.setEnabled(false);
                } else {
                    bottomButton.setEnabled(true);
                }
                break;
            case 32: // 筹款失败
                setStatusLayout(0, 2);
                statusText.setText(getString(R.string.fundraising_fail));
                statusTip1.setVisibility(View.VISIBLE);
                statusTip1.setText(Html.fromHtml(getString(R.string.fundraising_fail_tip)
                        + "<font color=\"#ffffff\">" + getString(R.string.consumer_hotline)
                        + "</font>"));

                buttonLayout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                bottomButton.setText(getString(R.string.i_want_to_loan));
                break;
            case 33: // 放弃借款
                setStatusLayout(0, 2);
                statusText.setText(getString(R.string.give_up_borrowing));
                statusTip1.setVisibility(View.GONE);
                feeDetailsLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                bottomButton.setText(getString(R.string.i_want_to_loan));
                break;
            case 50: // 借款完结
                setStatusLayout(0, 2);
                statusText.setText(getString(R.string.borrowing_settled));
                buttonLayout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                bottomButton.setText(getString(R.string.i_want_to_loan));
                break;
        }
        // Runs after the switch for every status, including ones no case matched.
        amountText.setText(loan.getAmount());
        // The term is the timeLimit value followed by the months string.
        periodText.setText(loan.getTimeLimit() + getString(R.string.months));
        rateText.setText(FormatUtils.formatPercent(loan.getRate()));
        levelText.setText(loan.getLevel());
        repaymentText.setText(getString(R.string.matching_principal_and_interest));
    }

    @Override
    public final void showEmpty() {
        // Only an actionType of 1 reacts to an empty result, by opening feedback for this loanNum;
        // otherwise nothing happens.
        if (actionType == 1) {
            startActivity(new Intent(this, FeedBackActivity.class).putExtra("loanNum",
                    getIntent().getStringExtra("loanNum")));
        }
    }

    /**
     * An index of 0 shows statusLayout1, and any other value shows statusLayout2. A type of 2
     * picks the loan labels, 1 the approval labels, and any other value the application labels;
     * for example, status 20 passes (0, 1) and gets approval labels. The repayment and credit
     * rating rows are always made visible here.
     */
    private void setStatusLayout(int index, int type) {
        if (index == 0) {
            statusLayout1.setVisibility(View.VISIBLE);
            statusLayout2.setVisibility(View.GONE);
        } else {
            statusLayout1.setVisibility(View.GONE);
            statusLayout2.setVisibility(View.VISIBLE);
        }

        if (type == 2) {
            amountLabel.setText(getString(R.string.loan_amount));
            periodLabel.setText(getString(R.string.loan_term));
            rateLabel.setText(getString(R.string.loan_rate));
        } else if (type == 1) {
            amountLabel.setText(getString(R.string.approval_amount));
            periodLabel.setText(getString(R.string.approval_period));
            rateLabel.setText(getString(R.string.approval_rate));
        } else {
            amountLabel.setText(getString(R.string.application_amount));
            periodLabel.setText(getString(R.string.application_period));
            rateLabel.setText(getString(R.string.application_rate));
        }

        repaymentLayout.setVisibility(View.VISIBLE);
        creditRatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError(String message) {

        // Shows the message through toastIfAny.
        toastIfAny(message);
    }

}
