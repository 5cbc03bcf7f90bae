/*
 * Shows the detail of one user investment, either the holding in the current product or one
 * specific order, and routes the screen's buttons to redemption, purchase, agreement and borrower
 * pages. onCreate reads the productType extra: 0 requests the current-product detail, and any
 * other value requests the order named by the orderId extra. The response goes to the
 * InvestmentDetailsHolder and its callback, which end in showCurrentProductDetail or
 * showInvestmentDetails on this activity. The click handlers later read that response back from
 * the holder's productDetail or details field, picked by the same productType. The show methods
 * only set the visibility of the views they name, so any view they skip keeps its state from the
 * layout.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.page.ApiUrl;
import com.welvibex.zq.dto.Investment;
import com.welvibex.zq.dto.InvestmentDetails;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.api.CurrentProductDetail;
import com.welvibex.zq.presenter.CurrentProductCallback;
import com.welvibex.zq.presenter.InvestmentDetailsCallback;
import com.welvibex.zq.presenter.InvestmentDetailsHolder;
import com.welvibex.zq.presenter.ProductAgreementPresenter;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.InvestmentDetailView;
import com.welvibex.zq.view.TextResultView;
import com.zhongqian.zq.R;

public class InvestmentDetailsActivity extends BaseActivity implements InvestmentDetailView, TextResultView {

    private TextView productName;
    private TextView status;
    private TextView tips;
    private TextView amount;

    /**
     * Rows of the detail section; the two show methods choose which are visible from the
     * investment status and product type.
     */
    private LinearLayout row1, row2, row3, row4, row5;
    private LinearLayout buttonsLayout;

    private RelativeLayout investmentAmountLayout, incomeLayout, yesterdayMoneyLayout;
    private RelativeLayout totalPaymentLayout, receivedPrincipalLayout, interestReceivedLayout, liquidatedDamagesLayout;
    private RelativeLayout successfulTenderLayout, investmentEffectLayout, remittancesSuccessLayout;
    private RelativeLayout relatedAgreementsLayout, borrowerInformationLayout;

    private TextView investmentAmountLabel, incomeLabel, yesterdayMoneyLabel;
    private TextView totalPaymentLabel, receivedPrincipalLabel, interestReceivedLabel, liquidatedDamagesLabel;
    private TextView successfulTenderLabel, investmentEffectLabel, remittancesSuccessLabel;
    private TextView relatedAgreementsLabel;

    private TextView investmentAmountValue, incomeValue, yesterdayMoneyValue;
    private TextView totalPaymentValue, receivedPrincipalValue, interestReceivedValue, liquidatedDamagesValue;
    private TextView successfulTenderValue, investmentEffectValue, remittancesSuccessValue;
    private TextView relatedAgreementsValue;

    /**
     * Passed to the detail request and its callback; the click handlers later read the loaded
     * response from its productDetail field when productType is 0, and from its details field
     * otherwise.
     */
    private InvestmentDetailsHolder investmentPresenter;
    /**
     * Built with this activity as its result view, so agreement results come back through showTip
     * or showMessage.
     */
    private ProductAgreementPresenter contractPresenter;
    /**
     * Copied from the productType extra, defaulting to 0 when absent. 0 selects the
     * current-product path in onCreate and in every click handler, and any other value selects the
     * order path.
     */
    private int productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_details);
        // Only the click handlers are injected here; every view reference below is looked up by
        // hand.
        ButterKnife.inject(this);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.investment_details));
        // The back button goes through onClick, which hands it to BaseActivity.
        findViewById(R.id.btn_back).setOnClickListener(this);
        investmentPresenter = new InvestmentDetailsHolder(this);
        contractPresenter = new ProductAgreementPresenter(this);

        productName = (TextView) findViewById(R.id.tv_product_name);
        status = (TextView) findViewById(R.id.tv_status);
        tips = (TextView) findViewById(R.id.tv_tips);
        amount = (TextView) findViewById(R.id.tv_amount);

        row1 = (LinearLayout) findViewById(R.id.ll_1);// 在投
        row2 = (LinearLayout) findViewById(R.id.ll_2);
        row3 = (LinearLayout) findViewById(R.id.ll_3);
        row4 = (LinearLayout) findViewById(R.id.ll_4);
        row5 = (LinearLayout) findViewById(R.id.ll_5);
        buttonsLayout = (LinearLayout) findViewById(R.id.ll_buttons);

        investmentAmountLayout = (RelativeLayout) findViewById(R.id.rl_investment_amount);
        incomeLayout = (RelativeLayout) findViewById(R.id.rl_income);
        yesterdayMoneyLayout = (RelativeLayout) findViewById(R.id.rl_yesterday_money);
        totalPaymentLayout = (RelativeLayout) findViewById(R.id.rl_total_payment);
        receivedPrincipalLayout = (RelativeLayout) findViewById(R.id.rl_received_principal);
        interestReceivedLayout = (RelativeLayout) findViewById(R.id.rl_interest_received);
        liquidatedDamagesLayout = (RelativeLayout) findViewById(R.id.rl_liquidated_damages_received);
        successfulTenderLayout = (RelativeLayout) findViewById(R.id.rl_successful_tender);
        investmentEffectLayout = (RelativeLayout) findViewById(R.id.rl_investment_effect);
        remittancesSuccessLayout = (RelativeLayout) findViewById(R.id.rl_remittances_success);
        relatedAgreementsLayout = (RelativeLayout) findViewById(R.id.rl_related_agreements_contracts);
        borrowerInformationLayout = (RelativeLayout) findViewById(R.id.rl_borrower_information);

        investmentAmountLabel = (TextView) findViewById(R.id.tv_investment_amount_text);
        incomeLabel = (TextView) findViewById(R.id.tv_income_text);
        yesterdayMoneyLabel = (TextView) findViewById(R.id.tv_yesterday_money_text);
        totalPaymentLabel = (TextView) findViewById(R.id.tv_total_payment_text);
        receivedPrincipalLabel = (TextView) findViewById(R.id.tv_received_principal_text);
        interestReceivedLabel = (TextView) findViewById(R.id.tv_interest_received_text);
        liquidatedDamagesLabel = (TextView) findViewById(R.id.tv_liquidated_damages_received_text);
        successfulTenderLabel = (TextView) findViewById(R.id.tv_successful_tender_text);
        investmentEffectLabel = (TextView) findViewById(R.id.tv_investment_effect_text);
        remittancesSuccessLabel = (TextView) findViewById(R.id.tv_remittances_success_text);
        relatedAgreementsLabel = (TextView) findViewById(R.id.tv_related_agreements_contracts_text);

        investmentAmountValue = (TextView) findViewById(R.id.tv_investment_amount);
        incomeValue = (TextView) findViewById(R.id.tv_income);
        yesterdayMoneyValue = (TextView) findViewById(R.id.tv_yesterday_money);
        totalPaymentValue = (TextView) findViewById(R.id.tv_total_payment);
        receivedPrincipalValue = (TextView) findViewById(R.id.tv_received_principal);
        interestReceivedValue = (TextView) findViewById(R.id.tv_interest_received);
        liquidatedDamagesValue = (TextView) findViewById(R.id.tv_liquidated_damages_received);
        successfulTenderValue = (TextView) findViewById(R.id.tv_successful_tender);
        investmentEffectValue = (TextView) findViewById(R.id.tv_investment_effect);
        remittancesSuccessValue = (TextView) findViewById(R.id.tv_remittances_success);
        relatedAgreementsValue = (TextView) findViewById(R.id.tv_related_agreements_contracts);

        // A missing extra also gives 0, so an intent without productType opens the current-product
        // detail.
        productType = getIntent().getIntExtra("productType", 0);
        if (productType == 0) {
            ApiFactory.typedRequest(ApiEnum.getmycurrentproductdetail, CurrentProductDetail.class, investmentPresenter)
                    .execute(new CurrentProductCallback(investmentPresenter));
        } else {
            // The order path sends the orderId extra as the request's only added parameter.
            String orderId = getIntent().getStringExtra("orderId");
            ApiRequest<InvestmentDetails> request = ApiFactory.typedRequest(ApiEnum.getinvestmentdetail,
                    InvestmentDetails.class, investmentPresenter);
            request.put("orderId", orderId);
            request.execute(new InvestmentDetailsCallback(investmentPresenter));
        }
    }


    /**
     * 转出按钮
     */
    @OnClick(R.id.btn_take_out)
    void onTakeOutClick() {
        // On the current-product path the redeemable amount passed on is the balance text that
        // showCurrentProductDetail put into amount, plus the product's code and name.
        if (productType == 0) {
            startActivity(new Intent(this, CurrentRedemptionRequestsActivity.class)
                    .putExtra("redeemable_amount", amount.getText().toString())
                    .putExtra("productCode", investmentPresenter.productDetail.getProduct().getCode())
                    .putExtra("productName", investmentPresenter.productDetail.getProduct().getName()));
        } else {
            // Redemption of an order is allowed only when its details report it unlocked. The
            // intent also carries the orderId and a flagType of 2, which the current-product path
            // does not send.
            if (investmentPresenter.details.isUnlocked()) {
                startActivity(new Intent(this, CurrentRedemptionRequestsActivity.class)
                        .putExtra("redeemable_amount", amount.getText().toString())
                        .putExtra("productCode", investmentPresenter.details.getInvestment().getCode())
                        .putExtra("productName", investmentPresenter.details.getInvestment().getProductName())
                        .putExtra("orderId", investmentPresenter.details.getInvestment().getOrderId())
                        .putExtra("flagType", 2)
                );
            } else {
                // A locked order only shows the jjg_tips text and opens no screen.
                toastIfAny(getString(R.string.jjg_tips));
            }
        }
    }

    /**
     * 加入按钮
     */
    @OnClick(R.id.btn_join_earning)
    void onJoinEarningClick() {
        // Both paths only pick the product id and leave the login and bank-card checks to
        // startInvest.
        if (productType == 0) {
            startInvest(investmentPresenter.productDetail.getProduct().getProductId());
        } else {
            startInvest(investmentPresenter.details.getInvestment().getProductId());
        }
    }

    /**
     * tv_related_agreements_contracts
     */
    @OnClick(R.id.tv_related_agreements_contracts)
    void onRelatedAgreementsContractsClick() {
        // The agreement is chosen by comparing the shown text with protocol_name2. The show
        // methods set that text for the current-product screen and for every order whose product
        // type is not 3, and they set loan_agreement for type 3. So a type 3 order goes to the
        // else branch and every other case stays here.
        if (relatedAgreementsValue.getText().toString().equals(getString(R.string.protocol_name2))) {
            if (productType == 0) {
                // The current product has no order, so an empty order id is passed together with
                // the agreement kind "2" and the product id.
                contractPresenter.openAgreement("", "2",
                        investmentPresenter.productDetail.getProduct().getProductId());
            } else {
                contractPresenter.openAgreement(investmentPresenter.details.getInvestment().getOrderId(), "2",
                        investmentPresenter.details.getInvestment().getProductId());
            }
        } else {
            // Only the loan_agreement text leads here, and showInvestmentDetails is the only
            // method that sets it, so details is the order response at this point.
            Intent intent = new Intent(this, WebViewActivity.class);
            // The order id is joined into the relative path unencoded, and ApiUrl turns that path
            // into the full address handed to the web view.
            ApiUrl url = new ApiUrl("open/loanAgreement?orderId=" +
                    investmentPresenter.details.getInvestment().getOrderId() + "&showButton=n");
            intent.putExtra("url", url.url);
            startActivity(intent);
        }

    }

    /**
     * rl_borrower_information
     */
    @OnClick(R.id.rl_borrower_information)
    void onBorrowerInformationClick() {
        // Always reads the order response from details and opens the borrower page for that order
        // id in the web view.
        Intent intent = new Intent(this, WebViewActivity.class);
        ApiUrl url = new ApiUrl("open/borrowerData?id=" +
                investmentPresenter.details.getInvestment().getOrderId());
        intent.putExtra("url", url.url);
        startActivity(intent);
    }

    /**
     * tv_amount
     */
    @OnClick(R.id.tv_amount)
    void onAmountClick() {
        // Reachable only while amount is enabled: showCurrentProductDetail enables it and
        // showInvestmentDetails disables it.
        startActivity(new Intent(this, CurrentCapitalSubsidiaryActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The back button and every other id fall through to BaseActivity's handler.
        switch (v.getId()) {
            case R.id.btn_back:
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void showInvestmentDetails(InvestmentDetails investmentDetails) {
        // Disabling amount stops taps from opening the capital detail screen, which applies only
        // to the current product.
        amount.setEnabled(false);
        Investment investment = investmentDetails.getInvestment();
        productName.setText(investment.getProductName());
        investmentAmountValue.setText(investment.getAmount());
        incomeValue.setText(investment.getProfit());
        yesterdayMoneyValue.setText(investmentDetails.getYesterdayIncome());
        // The receivable text has its last character cut off before it is shown, so a 7-character
        // value shows its first 6. The value must have at least one character for substring to
        // accept the range.
        amount.setText(investmentDetails.getReceivable().substring(0, investmentDetails.getReceivable().length() - 1));
        receivedPrincipalValue.setText(investmentDetails.getWithdrewPrincipal());
        interestReceivedValue.setText(investmentDetails.getWithdrewProfit());
        liquidatedDamagesValue.setText(investmentDetails.getPenalty());
        successfulTenderValue.setText(investmentDetails.getInvestTime());
        investmentEffectValue.setText(investment.getStartTime());
        remittancesSuccessValue.setText(investmentDetails.getReceiveTime());

        // A status of 1 takes the in-progress branch, and every other status value, including
        // unknown ones, takes the finished branch.
        if (investment.getStatus() == 1) {// 在投
            status.setText(getString(R.string.invested));
            row1.setVisibility(View.VISIBLE);
            row3.setVisibility(View.VISIBLE);
            row4.setVisibility(View.VISIBLE);
            // Product type 3 shows rows 2 and 5, the tender-time row and the v_4 view, and labels
            // the agreement as the loan agreement, which sends its click to the loan-agreement
            // page.
            if (investment.getProductType() == 3) {// 定期
                row2.setVisibility(View.VISIBLE);
                row5.setVisibility(View.VISIBLE);
                successfulTenderLayout.setVisibility(View.VISIBLE);
                relatedAgreementsValue.setText(getString(R.string.loan_agreement));
                findViewById(R.id.v_4).setVisibility(View.VISIBLE);
                //无罚息时
                if (TextUtils.isEmpty(investmentDetails.getPenalty())) {
                    liquidatedDamagesLayout.setVisibility(View.GONE);
                    totalPaymentValue.setText(FormatUtils.sumAmount(investmentDetails.getWithdrewPrincipal(),
                            investmentDetails.getWithdrewProfit()) + getString(R.string.pay_unit));
                } else {
                    liquidatedDamagesLayout.setVisibility(View.VISIBLE);
                    totalPaymentValue.setText(FormatUtils.sumAmount(investmentDetails.getWithdrewPrincipal(),
                            investmentDetails.getWithdrewProfit(),
                            investmentDetails.getPenalty()) + getString(R.string.pay_unit));
                }
            } else {// 非定期
                // Row 2 is not touched here, so for a non-type-3 order it keeps its visibility
                // from the layout.
                row5.setVisibility(View.GONE);
                relatedAgreementsValue.setText(getString(R.string.protocol_name2));
                successfulTenderLayout.setVisibility(View.GONE);
                findViewById(R.id.v_4).setVisibility(View.GONE);
            }

            // Type 2 is checked separately from type 3. It alone gets the current-money tip, the
            // accumulated-profit label, the yesterday row and the buttons, while type 3 and any
            // other type get the receivable texts with the buttons hidden.
            if (investment.getProductType() == 2) {// 活期
                tips.setText(getString(R.string.current_money));
                incomeLabel.setText(getString(R.string.accumulated_profit2));
                yesterdayMoneyLayout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.VISIBLE);
            } else {// 非活期
                tips.setText(getString(R.string.interest_receivable1));
                incomeLabel.setText(getString(R.string.incoming_invest_income));
                yesterdayMoneyLayout.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.GONE);
            }
            // The remittance row is hidden for every in-progress investment; only the finished
            // branch can show it.
            remittancesSuccessLayout.setVisibility(View.GONE);
        } else {// 已结束
            // A finished investment hides rows 1 and 5 and the v_4 view, and shows rows 2 to 4,
            // whatever its product type.
            status.setText(getString(R.string.finished));
            row1.setVisibility(View.GONE);
            row5.setVisibility(View.GONE);
            row2.setVisibility(View.VISIBLE);
            row3.setVisibility(View.VISIBLE);
            row4.setVisibility(View.VISIBLE);
            findViewById(R.id.v_4).setVisibility(View.GONE);

            if (investment.getProductType() == 3) {// 定期
                relatedAgreementsValue.setText(getString(R.string.loan_agreement));
                successfulTenderLayout.setVisibility(View.VISIBLE);
                //流标时
                if (investment.getHlStatus().equals("20")) {
                    liquidatedDamagesLayout.setVisibility(View.GONE);
                    remittancesSuccessLayout.setVisibility(View.GONE);
                    investmentEffectLabel.setText(getString(R.string.bids));
                    investmentEffectValue.setText(investment.getEndTime());
                } else {
                    // Otherwise the penalty row appears only when a penalty text exists, and the
                    // effect row gets its normal label and the start time back. This resets both
                    // in case an earlier call had changed them.
                    if (TextUtils.isEmpty(investmentDetails.getPenalty())) {
                        liquidatedDamagesLayout.setVisibility(View.GONE);
                    } else {
                        liquidatedDamagesLayout.setVisibility(View.VISIBLE);
                    }
                    remittancesSuccessLayout.setVisibility(View.VISIBLE);
                    investmentEffectLabel.setText(getString(R.string.investment_effect1));
                    investmentEffectValue.setText(investment.getStartTime());
                }
            } else {// 非定期
                liquidatedDamagesLayout.setVisibility(View.GONE);
                successfulTenderLayout.setVisibility(View.GONE);
                relatedAgreementsValue.setText(getString(R.string.protocol_name2));
            }
            // Only the tip text depends on type 2 here, because the buttons and yesterday row are
            // not touched in the finished branch.
            if (investment.getProductType() == 2) {// 活期
                tips.setText(getString(R.string.amount_drawn2));
            } else {// 非活期
                tips.setText(getString(R.string.calender_income1));
            }
            // Total payment is hidden for every finished investment, so its value is only ever
            // filled in the in-progress type 3 branch.
            totalPaymentLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showCurrentProductDetail(CurrentProductDetail currentProductDetail) {
        // Enabling amount lets a tap on the balance open the capital detail screen through
        // onAmountClick.
        amount.setEnabled(true);
        Product product = currentProductDetail.getProduct();
        // The product name and code are joined with no separator between them.
        productName.setText(product.getName() + product.getCode());
        status.setText(getString(R.string.invested));
        tips.setText(getString(R.string.current_money));
        // This balance text is what onTakeOutClick later passes on as the redeemable amount.
        amount.setText(currentProductDetail.getBalance());
        incomeValue.setText(currentProductDetail.getProfit());
        yesterdayMoneyValue.setText(currentProductDetail.getProfitYesterday());

        incomeLabel.setText(getString(R.string.accumulated_profit2));
        relatedAgreementsValue.setText(getString(R.string.protocol_name2));

        // Rows 2, 3 and 5 and the investment amount row are hidden, so this screen shows only the
        // balance, profit figures, agreement row and buttons.
        investmentAmountLayout.setVisibility(View.GONE);
        row2.setVisibility(View.GONE);
        row3.setVisibility(View.GONE);
        row5.setVisibility(View.GONE);

        row1.setVisibility(View.VISIBLE);
        row4.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.v_4).setVisibility(View.GONE);
    }

    /**
     * Presenter messages, including agreement errors, are shown as a toast.
     */
    @Override
    public void showMessage(String msg) {
        toastIfAny(msg);
    }

    /**
     * The tip text is used directly as the URL of a web view page titled with protocol_text2.
     */
    @Override
    public void showTip(String tip) {
        startActivity(new Intent(InvestmentDetailsActivity.this, WebViewActivity.class)
                .putExtra("url", tip)
                .putExtra("title", getString(R.string.protocol_text2)));
    }

    /**
     * A user who is not logged in goes to login. A user whose bank-card state is 2 goes to the
     * invest screen, but only when productId is non-null, so a null id does nothing. Any other
     * card state gets a dialog asking to bind a card first, whose confirm listener receives this
     * activity twice.
     */
    private void startInvest(final String productId) {
        if (!application.getUserModel().hasLoggedIn()) {
            startActivity(new Intent(this, LoginOrRegisterActivity.class));
        } else if (application.getUserModel().getUser().getBankCardBound() == 2) {
            if (productId != null) {
                startActivity(new Intent(InvestmentDetailsActivity.this, InvestActivity.class)
                        .putExtra("product_id", productId));
            }
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.bind_card_first)
                    .setNegativeButton(R.string.cancel,
                            new DialogDismissListener2(this))
                    .setPositiveButton(R.string.go_next,
                            new ConfirmClickListener(this, this))
                    .show();
        }
    }
}
