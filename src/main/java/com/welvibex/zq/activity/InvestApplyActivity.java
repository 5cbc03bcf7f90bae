/*
 * Drives the investment confirmation screen. It shows the product and amount passed in the
 * launching Intent, and on each resume it fetches usable coupons and the agreement link. The user
 * can pick a coupon from a popup, and the submit button sends the investment with the payment
 * password. The activity is the BalanceView for a BalanceHolder presenter: requests are built with
 * that presenter (or its view) and with callbacks that wrap it, and the code here reaches the
 * screen through investPresenter.view. onCreate must run before onResume and onClick, because it
 * sets the presenter, product, payAmount and every view field those methods read.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.ResultDto;
import com.welvibex.zq.presenter.StringCallback;
import com.welvibex.zq.presenter.CouponListCallback;
import com.welvibex.zq.presenter.InvestingCouponTypeToken;
import com.welvibex.zq.presenter.BalanceHolder;
import com.welvibex.zq.presenter.BalanceCallback;
import com.welvibex.zq.presenter.BalanceTypeToken;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;
import com.welvibex.zq.view.BalanceView;
import com.welvibex.zq.widget.InvestingCouponPopup;
import com.welvibex.zq.widget.PasswordEditText;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides handling clicks, the activity receives the coupon popup's choice through
 * InvestingCouponCallback and acts as the BalanceView for its own presenter.
 */
public class InvestApplyActivity extends BaseActivity implements View.OnClickListener, InvestingCouponPopup.InvestingCouponCallback, BalanceView {
    private TextView productPayView;
    private TextView totalView;
    private TextView tipsView;
    private RelativeLayout portfolioLayout;
    private TextView discountView;
    private TextView text1View;
    private TextView text2View;
    private CheckBox agreeCheck;
    private PasswordEditText passwordEdit;
    private ImageView backButton;
    private TextView linkView;
    TextView submitButton;

    /**
     * Raw "pay_amount" extra, shown as it is; where a number is needed its last character is
     * dropped first, so "500.00X" is parsed as 500.0.
     */
    private String payAmount;
    /**
     * Replaced by the latest non-empty coupon response and kept as it was when a response is
     * empty; the popup is built from this list.
     */
    private List<InvestingCoupon> coupons = new ArrayList<>();
    /**
     * Coupon whose id is sent on submit. It stays null until a non-empty coupon list arrives or
     * the popup reports a choice, and the popup can set it back to null.
     */
    private InvestingCoupon selectedCoupon;
    private Product product;
    private InvestingCouponPopup couponPopup;
    /**
     * Agreement link target, set by showTip or built locally in onResume for type 3 products.
     */
    String loanAgreementUrl;


    /**
     * Presenter built around this activity in onCreate; the request code below reaches the screen
     * through its view field.
     */
    private BalanceHolder investPresenter;


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == submitButton) {
            // Empty passwords and passwords shorter than 8 characters get the same toast and send
            // nothing, so only passwords of 8 or more characters reach the server.
            if (FormatUtils.isNullOrEmpty(passwordEdit.getText().toString())) {
                toastIfAny(getString(R.string.payment_password_error));
            } else if (passwordEdit.getText().toString().length() < 8) {
                toastIfAny(getString(R.string.payment_password_error));
            } else {
                // Both amounts come from the launching Intent, not from the screen, so the request
                // carries the values the previous screen passed in.
                String investAll = getIntent().getStringExtra("invest_all");
                BalanceHolder presenter = investPresenter;
                String productId = product.getProductId();
                String deductionAll = getIntent().getStringExtra("deduction_all");
                String password = passwordEdit.getText().toString();
                InvestingCoupon coupon = selectedCoupon;
                presenter.view.showLoading();
                // keeps the submit button disabled while the request runs
                presenter.view.hideRefresh();
                // The response type comes from BalanceTypeToken, and BalanceCallback wraps the
                // same presenter to handle the result.
                ApiRequest request = ApiFactory.typedRequest(ApiEnum.invest,
                        new BalanceTypeToken(presenter).getType(), presenter);
                request.put("productId", productId);
                request.put("virtualMoney", deductionAll);
                request.put("balance", investAll);
                request.put("paymentPassword", password);
                // couponId is always put, and it is null when no coupon is selected.
                if (coupon != null) {
                    request.put("couponId", coupon.getCouponId());
                } else {
                    request.put("couponId", null);
                }
                request.execute(new BalanceCallback(presenter));
            }
        } else if (v == portfolioLayout) {
            // The coupon row reuses showRetry to open the coupon selection popup.
            investPresenter.view.showRetry();
        } else {
            super.onClick(v);
        }
    }
    /**
     * Listens to the agreement checkbox; onCreate separately sets the submit button from the box's
     * initial state.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new InvestApplyCheckedListener(this);

    @Override
    public final void showLoading() {
        showLoading(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public final void showMessage(String msg) {
        toastIfAny(msg);
    }

    @Override
    public final void showEnd() {
        // showEnd and hideRefresh are the enable and disable halves for the submit button.
        submitButton.setEnabled(true);
    }

    @Override
    public final void hideRefresh() {
        submitButton.setEnabled(false);
    }

    @Override
    public final void showEmpty() {
        // showEmpty closes the screen.
        finish();
    }

    @Override
    public final void showTip(String url){
        loanAgreementUrl = url;
    }

    @Override
    public final void onCouponsLoaded(List<InvestingCoupon> coupons) {
        // Example: payAmount "500.00X" gives 500.0. A first coupon with discount 20 makes the
        // total 520.00 followed by the pay_unit text. The discount is added to the payment, not
        // subtracted.
        double payMoney = FormatUtils.parseDoubleSafe(payAmount.substring
                (0, payAmount.length() - 1));
        // With a null or empty list, coupons and selectedCoupon keep their old values, the
        // discount shows "0", the total is the plain payment and the labels turn grey.
        if (coupons != null && coupons.size() > 0) {
            this.coupons = coupons;
            // The first coupon in the response is preselected.
            selectedCoupon = coupons.get(0);
            // A preselected coupon with a discount of exactly 0.0 disables the coupon row, so the
            // popup cannot be opened from it.
            if (0.0 == selectedCoupon.getDiscount()) {
                portfolioLayout.setEnabled(false);
            } else {
                portfolioLayout.setEnabled(true);
            }

            discountView.setText(NumberFormatUtil.format(
                    selectedCoupon.getDiscount(), 0));
            double total = payMoney + selectedCoupon.getDiscount();
            totalView.setText(FormatUtils.formatTwoDecimals
                    (total) + getString(R.string.pay_unit));

            text1View.setTextColor(getResources().getColor(R.color.theme_color2));
            text2View.setTextColor(getResources().getColor(R.color.theme_color2));
            discountView.setTextColor(getResources().getColor(R.color.theme_color2));

        } else {
            discountView.setText("0");
            totalView.setText(FormatUtils.formatTwoDecimals
                    (payMoney) + getString(R.string.pay_unit));
            text1View.setTextColor(getResources().getColor(R.color.gray6));
            text2View.setTextColor(getResources().getColor(R.color.gray6));
            discountView.setTextColor(getResources().getColor(R.color.gray6));
        }
    }

    @Override
    public final void onInvestSuccess(Balance balance) {
        // Updates the stored account with the returned balance, then opens InvestResultActivity
        // without finishing this screen.
        application.getUserModel().updateAccount(balance);

        ResultDto resultDto = new ResultDto();
        resultDto.setTitle(getString(R.string.investment_to_accept));
        resultDto.setImage_resource(R.drawable.ok_button);
        resultDto.setText_result(getString(R.string.invest_apply_success));
        resultDto.setText_hint(getString(R.string.invest_tips4));
        resultDto.setOther(getString(R.string.invest_info1));

        Intent intent = new Intent();
        intent.putExtra("resultDto", resultDto);
        // The product type is passed as a String, and InvestResultActivity forwards it unchanged
        // to MyInvestmentsActivity.
        intent.putExtra("type", String.valueOf(product.getType()));
        intent.setClass(InvestApplyActivity.this, InvestResultActivity.class);
        startActivity(intent);
    }

    @Override
    public final void showRetry() {
        String payAmount = getIntent().getStringExtra("pay_amount");
        // Builds a new popup on every call. The pay amount is passed without its last character.
        // The initial index is 0 when there is no list or no selection, otherwise the selected
        // coupon's position; a selection missing from the list gives -1, which Math.max clamps to
        // 0.
        couponPopup = new InvestingCouponPopup(this, coupons, this, this.payAmount.substring
                (0, payAmount.length() - 1),
                coupons == null ? 0 : (selectedCoupon == null ? 0 : Math.max
                        (coupons.indexOf(selectedCoupon), 0)));
        couponPopup.show();
    }

    @Override
    public final void onCouponSelected(InvestingCoupon coupon, double money) {
        selectedCoupon = coupon;
        if (selectedCoupon != null) {
            discountView.setText(NumberFormatUtil.format(
                    coupon.getDiscount(), 0));
            totalView.setText(FormatUtils.formatTwoDecimals(money) + getString
                    (R.string.pay_unit));

            text1View.setTextColor(getResources().getColor(R.color.theme_color2));
            text2View.setTextColor(getResources().getColor(R.color.theme_color2));
            discountView.setTextColor(getResources().getColor(R.color.theme_color2));
        } else {
            discountView.setText(NumberFormatUtil.format(0d, 0));
            totalView.setText(FormatUtils.formatTwoDecimals(money) + getString
                    (R.string.pay_unit));

            text1View.setTextColor(getResources().getColor(R.color.gray6));
            text2View.setTextColor(getResources().getColor(R.color.gray6));
            discountView.setTextColor(getResources().getColor(R.color.gray6));
        }
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent e) {
        // Only the first back event is handled: it dismisses an open coupon popup instead of
        // leaving, or else finishes the screen, and either way the event is consumed. Repeat
        // events from a held key go to super.
        if (code == KeyEvent.KEYCODE_BACK && e.getRepeatCount() == 0) {
            if (couponPopup != null && couponPopup.isShowing()) {
                couponPopup.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(code, e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_apply);
        investPresenter = new BalanceHolder(this);
        // The product extra is cast without a check; onResume and submit also call product
        // methods.
        product = (Product) getIntent().getSerializableExtra("product");
        payAmount = getIntent().getStringExtra("pay_amount");
        TextView productNameText = (TextView) findViewById(R.id.product_name);
        // Name and code are joined with no separator.
        productNameText.setText(product.getName() + product.getCode());
        TextView productTimeText = (TextView) findViewById(R.id.product_time);
        productTimeText.setText(product.getPeriod());
        TextView productAllAmountText = (TextView) findViewById(R.id.product_all_amount);
        productAllAmountText.setText(payAmount);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.invest_apply));

        productPayView = (TextView) findViewById(R.id.product_pay);
        productPayView.setText(payAmount);

        totalView = (TextView) findViewById(R.id.totalInvestment);
        passwordEdit = (PasswordEditText) findViewById(R.id.trade_psw);
        tipsView = (TextView) findViewById(R.id.tips);
        discountView = (TextView) findViewById(R.id.text_investment_portfolio);
        text1View = (TextView) findViewById(R.id.text1);
        text2View = (TextView) findViewById(R.id.text2);
        portfolioLayout = (RelativeLayout)findViewById(R.id.investment_portfolio);
        portfolioLayout.setOnClickListener(this);
        agreeCheck = (CheckBox) findViewById(R.id.check_box);
        agreeCheck.setOnCheckedChangeListener(checkListener);

        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        linkView = (TextView) findViewById(R.id.link);
        linkView.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        String string = getResources().getString(R.string.recharge_payment_password_abc);
        ForgetPaymentPasswordListener listener = new ForgetPaymentPasswordListener(InvestApplyActivity.this);
        // Makes the last six characters of the hint string clickable for the forgot-password
        // action.
        listener.applyTo(tipsView, string, string.length() - 6, string.length());
        if (product != null) {
            // Type 3 products get a fixed bracketed agreement title and ProtocolLinkClickListener,
            // while other types use protocol_name2 and InvestProtocolClickListener. Both clickable
            // spans run from index 3 to the end of the combined text.
            if (product.getType() != 3) {
                String str = getResources().getString(R.string.i_agree) + getString
                        (R.string.protocol_name2);
                InvestProtocolClickListener clickListener = new InvestProtocolClickListener(this);
                clickListener.applyTo(linkView, str, 3, str.length());
            } else{
                String str = getResources().getString(R.string.i_agree) + "\u300a\u501f\u6b3e\u534f\u8bae\u300b";
                ProtocolLinkClickListener clickListener = new ProtocolLinkClickListener(this);
                clickListener.applyTo(linkView,str,3,str.length());
            }
        }

        // Submit starts enabled only if the checkbox is already checked when the layout is
        // created.
        if (agreeCheck.isChecked()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the coupon list and agreement link reload each time the user
        // returns, and selectedCoupon goes back to the first coupon of a non-empty response.
        super.onResume();
        BalanceHolder presenter = investPresenter;
        String productId = product.getProductId();
        String deductionAll = getIntent().getStringExtra("deduction_all");
        String investAll = getIntent().getStringExtra("invest_all");
        presenter.view.showLoading();
        ApiRequest couponRequest = ApiFactory.typedRequest(ApiEnum.getMyCouponsWith,
                new InvestingCouponTypeToken(presenter).getType(), presenter.view);
        couponRequest.put("productId", productId);
        couponRequest.put("virtualMoney", deductionAll);
        couponRequest.put("balance", investAll);
        couponRequest.execute(new CouponListCallback(presenter));
        // Products other than type 3 ask the server for the agreement. The amount is read from the
        // product_all_amount text, which onCreate set from payAmount, with its last character
        // dropped, and the type comes from the integer1 resource. The button is disabled while
        // this runs.
        if (product != null && product.getType() != 3) {
            TextView productAllAmountText = (TextView) findViewById(R.id.product_all_amount);
            String amount = productAllAmountText.getText().toString().trim();
            BalanceHolder agreementPresenter = investPresenter;
            String agreementProductId = product.getProductId();
            Integer type = getResources().getInteger(R.integer.integer1);
            String amountValue = amount.substring(0, amount.length() - 1);
            agreementPresenter.view.showLoading();
            agreementPresenter.view.hideRefresh();
            ApiRequest agreementRequest = ApiFactory.request(ApiEnum.getproductagreement, String.class, agreementPresenter);
            agreementRequest.put("productId", agreementProductId);
            agreementRequest.put("type", type);
            agreementRequest.put("amount", amountValue);
            agreementRequest.execute(new StringCallback(agreementPresenter));
        } else {
            // Type 3 builds the agreement link locally from the legacy base URL, the "product_id"
            // extra and pay_amount without its last character. Example: product_id "42" and
            // pay_amount "1000X" give the path open/loanAgreement?productId=42&amount=1000.
            String pay_amount = getIntent().getStringExtra("pay_amount");
            // If pay_amount is empty or missing, loanAgreementUrl keeps whatever value it already
            // had.
            if (!TextUtils.isEmpty(pay_amount)) {
                loanAgreementUrl = String.format("%sopen/loanAgreement?productId=%s&amount=%s",
                        ApiEndpoints.getBaseUrlLegacy(),
                        getIntent().getStringExtra("product_id"),
                        pay_amount.substring(0,pay_amount.length() - 1));
            }
        }
    }
}
