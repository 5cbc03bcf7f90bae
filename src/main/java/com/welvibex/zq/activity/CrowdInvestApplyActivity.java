/*
 * Runs the screen where a user applies to invest in a crowd funding, choosing an optional coupon,
 * sales partner or area, and invoice before paying with a trade password. onCreate hands the
 * "CrowdFunding" bundle to a FundingDetailPresenter, shows name and total, and asks the server for
 * usable coupons. Server replies come back through the presenter into the InvestingCouponView
 * methods below, which fill amounts, show the partner name or open the result screen. The coupon
 * popup reports choices through onCouponSelected. selectedCoupon, presenter.coupons and
 * presenter.arguments are the state shared by loading, selecting and submitting.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.DoCrowdFunding;
import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.dto.QueryPhoneNumber;
import com.welvibex.zq.dto.ResultDto;
import com.welvibex.zq.presenter.FundingCouponListCallback;
import com.welvibex.zq.presenter.CouponListTypeToken;
import com.welvibex.zq.presenter.FundingDetailPresenter;
import com.welvibex.zq.presenter.PhoneNumberCallback;
import com.welvibex.zq.presenter.RefreshCallback;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;
import com.welvibex.zq.view.InvestingCouponView;
import com.welvibex.zq.widget.InvestingCouponPopup;
import com.welvibex.zq.widget.PasswordEditText;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements the popup callback so the coupon dialog can report a choice, and the view interface
 * the presenter's callbacks drive.
 */
public class CrowdInvestApplyActivity extends BaseActivity implements InvestingCouponPopup.InvestingCouponCallback,
                                                                      InvestingCouponView {


    /**
     * These fields are filled by the generated injector during ButterKnife.inject, which is why
     * they are package-private rather than private.
     */
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.product_name)
    TextView mProductName;
    @InjectView(R.id.text_money)
    TextView mInvestMoney;
    @InjectView(R.id.text_investment_portfolio)
    TextView mInvestmentMoney;
    @InjectView(R.id.investment_portfolio)
    RelativeLayout mInvestmentPortfolio;
    @InjectView(R.id.text_payMoney)
    TextView mPayMoney;
    @InjectView(R.id.trade_psw)
    PasswordEditText mTradePSW;
    @InjectView(R.id.tips)
    TextView mTips;
    @InjectView(R.id.link1)
    TextView mLink1;
    @InjectView(R.id.link2)
    TextView mLink2;
    @InjectView(R.id.btn_submit)
    TextView mSubmit;
    @InjectView(R.id.text1)
    TextView mText1;
    @InjectView(R.id.text2)
    TextView mText2;
    @InjectView(R.id.partner)
    RadioGroup mPartner;
    @InjectView(R.id.is_partnar)
    RadioButton mIsPartnar;
    @InjectView(R.id.no_partnar)
    RadioButton mNoPartnar;
    @InjectView(R.id.invoice)
    RadioGroup mInvoice;
    @InjectView(R.id.no_invoice)
    RadioButton mNoInvoice;
    @InjectView(R.id.is_invoice)
    RadioButton mIsInvoice;
    @InjectView(R.id.Relative_sales_phone)
    RelativeLayout mRelativeSalesPhone;
    @InjectView(R.id.my_where)
    RelativeLayout mMyWhere;
    @InjectView(R.id.Relative_nvoice_title)
    RelativeLayout mNvoiceTitle;
    @InjectView(R.id.sales_phone)
    EditText mSalesPhone;
    @InjectView(R.id.edit_invoice)
    EditText mInvoiceTitle;
    @InjectView(R.id.partner_name)
    TextView mPartner_name;
    @InjectView(R.id.where)
    TextView mWhere;

    /**
     * Built in onCreate and holds the screen's arguments, loaded coupons and phone lookup result;
     * the request callbacks below are all given this instance.
     */
    FundingDetailPresenter presenter;

    private InvestingCouponPopup couponDialog;
    /**
     * The coupon currently applied, or null for none; onCouponsLoaded and onCouponSelected write
     * it, while submitClick and investmentProtfolioClick read it.
     */
    private InvestingCoupon selectedCoupon;


    /**
     * Built at field initialisation with this activity, but only attached to the radio group at
     * the end of onCreate.
     */
    RadioGroup.OnCheckedChangeListener partnerListener = new CrowdInvestApplyPartnerListener(this);

    RadioGroup.OnCheckedChangeListener invoiceListener = new CrowdInvestApplyInvoiceListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_invest_apply);
        // Injection must follow setContentView, because the injector looks every id up in the
        // inflated layout and throws for any that is missing.
        ButterKnife.inject(this);
        presenter = new FundingDetailPresenter(this);
        mTitle.setText(getString(R.string.invest_apply));
        Bundle bundle = getIntent().getBundleExtra("CrowdFunding");
        // arguments is assigned before any presenter getter below is used, and submitClick later
        // reads "Set" and "Count" from this same bundle.
        presenter.arguments = bundle;
        String product_name = presenter.getCrowdFundingInfo().getCrowdFundingName();
        mProductName.setText(product_name);

        String string = presenter.getTotalBalance();
        mInvestMoney.setText(string);

        // Load the coupons usable for this crowd funding
        String crowdFundingId = presenter.getCrowdFundingInfo().getCrowdFundingId();
        String virtualMoney = presenter.getVirtualMoney();
        String balance = presenter.getBalance();
        // Starts with an empty list so the popup has something to show even before the coupon
        // response arrives.
        presenter.coupons = new ArrayList<>();
        presenter.view.showLoading();
        ApiRequest couponRequest = ApiFactory.typedRequest(ApiEnum.getMyCouponsWith,
                new CouponListTypeToken(presenter).getType(), presenter);
        couponRequest.put("crowdFundingId", crowdFundingId);
        couponRequest.put("virtualMoney", virtualMoney);
        couponRequest.put("balance", balance);
        // The request is asynchronous; FundingCouponListCallback receives the result for the
        // presenter, and onCouponsLoaded is where the screen shows it.
        couponRequest.execute(new FundingCouponListCallback(presenter));

        // The defaults are checked before the group listeners are attached, so these two calls do
        // not reach partnerListener or invoiceListener.
        mIsPartnar.setChecked(true);
        mNoInvoice.setChecked(true);

        String hint = getResources().getString(R.string.recharge_payment_password_abc);
        // Only the last six characters of the hint become the clickable forgot-password span; for
        // a 20-character hint that is the range 14 to 20.
        new CrowdInvestApplyForgetPasswordClickListener(this).applyTo(mTips, hint,
                hint.length() - 6,
                hint.length());

        String contract_name1 = getString(R.string.contract_name1);
        new CrowdInvestAgreementOneClickListener(this).applyTo(mLink1, contract_name1, 0, contract_name1.length());

        String contract_name3 = getString(R.string.contract_name3);
        new CrowdInvestAgreementTwoClickListener(this).applyTo(mLink2, contract_name3, 0, contract_name3.length());

        // Attached last, so later changes the user makes are handled while the initial defaults
        // above are not.
        mPartner.setOnCheckedChangeListener(partnerListener);
        mInvoice.setOnCheckedChangeListener(invoiceListener);


    }

    @OnTextChanged(R.id.sales_phone)
    void salesChanged(CharSequence sequence) {
        // A lookup fires only when the text is exactly 11 characters: typing the eleventh digit
        // sends one, a twelfth does not, and deleting back to 11 sends another.
        if (sequence.length() == 11) {
            ApiRequest phoneRequest = ApiFactory.request(ApiEnum.queryPhoneNumber, QueryPhoneNumber.class, presenter);
            phoneRequest.put("phoneNumber", sequence.toString());
            phoneRequest.execute(new PhoneNumberCallback(presenter));
        }

    }

    @OnClick(R.id.my_where)
    void areaClick() {

        Intent intent = new Intent(this, CrowdDiaLogActivity.class);
        // Request code 0 pairs with the check in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the area picker carries an "area" extra; any other result leaves
        // mWhere unchanged.
        if (requestCode == 0 && resultCode == 1) {
            String result = data.getStringExtra("area");
            mWhere.setText(result);
        }
    }

    @OnCheckedChanged(R.id.check_box)
    void agreeChecked(boolean isChecked) {
        // Submitting is allowed only while the agreement box is checked.
        if (isChecked) {
            mSubmit.setEnabled(true);
        } else {
            mSubmit.setEnabled(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_back)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {

        // Checks run in a fixed order and stop at the first failure with its own toast: partner
        // name, area, invoice title, then password.
        if (mIsPartnar.isChecked()) {
            if (TextUtils.isEmpty(mPartner_name.getText())) {
                toastIfAny(getString(R.string.sales_partner_num_tip));
                return;
            }
        }
        if (mNoPartnar.isChecked()) {
            if (TextUtils.isEmpty(mWhere.getText())) {
                toastIfAny(getString(R.string.where_tip));
                return;
            }
        }
        if (mIsInvoice.isChecked()) {
            if (TextUtils.isEmpty(mInvoiceTitle.getText())) {
                toastIfAny(getString(R.string.invoice_title_tip));
                return;
            }
        }
        if (FormatUtils.isNullOrEmpty(mTradePSW.getText().toString())) {
            toastIfAny(getString(R.string.payment_password_error));
            return;
        } else {
            // A password shorter than 8 characters gets the same error toast as an empty one.
            if (mTradePSW.getText().toString().length() < 8) {
                toastIfAny(getString(R.string.payment_password_error));
                return;
            }
        }
        String invoice;
        // With no invoice chosen the invoice title is sent as empty, whatever text the field still
        // holds.
        if (mNoInvoice.isChecked()) {
            invoice = "";
        } else {
            invoice = mInvoiceTitle.getText().toString().trim();
        }
        String old = mWhere.getText().toString().trim();
        String area;
        if (TextUtils.isEmpty(old)) {
            area = "";
        } else {
            // Only the last two characters of the chosen area text are sent; a text ending in "12"
            // gives "12".
            area = old.substring(old.length() - 2, old.length());
        }
        // Choosing a partner always clears the area, and choosing no partner below clears the
        // customer id, so only one of them is sent.
        if (mIsPartnar.isChecked()) {
            area = "";
        }
        String customid = presenter.getPhoneInfo().getCustomerId();
        if (mNoPartnar.isChecked()) {
            customid = "";
        }
        String password = mTradePSW.getText().toString().trim();
        InvestingCoupon coupon = selectedCoupon;
        String set = presenter.arguments.getString("Set");
        // showRetry disables the submit button while the request runs; showEmpty is what enables
        // it again.
        presenter.view.showLoading();
        presenter.view.showRetry();
        ApiRequest investRequest = ApiFactory.request(ApiEnum.doCrowdFunding, DoCrowdFunding.class, presenter);
        investRequest.put("crowdFundingId", presenter.getCrowdFundingInfo().getCrowdFundingId());
        investRequest.put("term", String.valueOf(presenter.getCrowdFundingInfo().getTerm()));
        investRequest.put("ruleVersion", presenter.getCrowdFundingInfo().getRuleVersion());
        // Bundle.getInt returns 0 when "Count" is absent, so such a bundle submits a count of 0.
        investRequest.put("count", Integer.valueOf(presenter.arguments.getInt("Count")));
        investRequest.put("virtualMoney", presenter.getVirtualMoney());
        investRequest.put("balance", presenter.getBalance());
        // A missing coupon is sent as an explicit null couponId rather than left out.
        if (coupon != null) {
            investRequest.put("couponId", coupon.getCouponId());
        } else {
            investRequest.put("couponId", null);
        }
        investRequest.put("paymentPassword", password);
        // Each optional value that is empty is put as null, so the key is still present in the
        // request.
        if (FormatUtils.isEmpty(invoice)) {
            investRequest.put("invoice", null);
        } else {
            investRequest.put("invoice", invoice);
        }
        if (FormatUtils.isEmpty(customid)) {
            investRequest.put("customid", null);
        } else {
            investRequest.put("customid", customid);
        }
        if (FormatUtils.isEmpty(area)) {
            investRequest.put("area", null);
        } else {
            investRequest.put("area", area);
        }
        if (FormatUtils.isEmpty(set)) {
            investRequest.put("set", null);
        } else {
            investRequest.put("set", set);
        }
        // On success the result reaches this screen through hideRefresh, which opens the result
        // page.
        investRequest.execute(new RefreshCallback(presenter));
    }


    @OnClick(R.id.investment_portfolio)
    void investmentProtfolioClick() {

        if (presenter.coupons == null) {

            presenter.coupons = new ArrayList<>();
        }
        int selectedPosition = 0;
        List<InvestingCoupon> couponList = presenter.coupons;
        String totalBalance = presenter.getTotalBalance();
        // Drops the last character of the total balance text before handing it to the popup, so
        // "12345" would become "1234".
        String restmoney = totalBalance.substring(0, totalBalance.length() - 1);
        if (couponList != null && selectedCoupon != null) {
            // indexOf gives -1 when the selected coupon is not in the list, and max turns that
            // into position 0.
            selectedPosition = Math.max(couponList.indexOf(selectedCoupon), 0);
        }
        couponDialog = new InvestingCouponPopup(this,
                couponList,
                this,
                restmoney,
                selectedPosition);
        couponDialog.show();
    }


    @Override
    public final void showLoading() {
        this.showLoading(true);
    }

    @Override
    public final void hideLoading() {
        this.hideLoadingDialog();
    }

    @Override
    public final void showEmpty() {
        // Used as the signal to enable the submit button again.
        this.mSubmit.setEnabled(true);
    }

    @Override
    public final void showRetry() {
        this.mSubmit.setEnabled(false);
    }

    @Override
    public final void showToast(String msg) {
        this.toastIfAny(msg);
    }

    @Override
    public final void showEnd() {
        // Shows the partner name found by the phone lookup that salesChanged started.
        mPartner_name.setVisibility(View.VISIBLE);
        mPartner_name.setText(presenter.getPhoneInfo().getName());
    }


    @Override
    public final void onCouponsLoaded(List<InvestingCoupon> couponList) {
        // With coupons available, the first one is preselected and subtracted; for a stripped
        // total of 100.00 and a first coupon of 20, the pay amount is 80.00.
        if (couponList.size() > 0) {
            double couponAmount = FormatUtils.parseDoubleSafe(FundingDetailPresenter.getCouponAmount(couponList.get(0)));
            selectedCoupon = couponList.get(0);
            mInvestmentMoney.setText(FundingDetailPresenter.getCouponAmount(couponList.get(0)));
            String totalBalance = presenter.getTotalBalance();
            double payAmount = FormatUtils.parseDoubleSafe(totalBalance.substring(0, totalBalance.length() - 1)) - couponAmount;
            mPayMoney.setText(FormatUtils.formatYuanPattern(payAmount));
        } else {
            // With no coupons, 0 is shown and the pay amount equals the stripped total.
            mInvestmentMoney.setText("0");
            String totalBalance = presenter.getTotalBalance();
            double payAmount = FormatUtils.parseDoubleSafe(totalBalance.substring(0, totalBalance.length() - 1)) - FormatUtils.parseDoubleSafe("0");
            mPayMoney.setText(FormatUtils.formatYuanPattern(payAmount));
        }
        String content = mInvestmentMoney.getText().toString();
        // A coupon amount text of "0", from an empty list or a first coupon worth 0, greys the row
        // and disables it, so the popup cannot be opened.
        if (content.equals("0")) {
            mText1.setTextColor(getResources().getColor(R.color.gray6));
            mText2.setTextColor(getResources().getColor(R.color.gray6));
            mInvestmentMoney.setTextColor(getResources().getColor(R.color.gray6));
            mInvestmentPortfolio.setEnabled(false);
        } else {
            mText1.setTextColor(getResources().getColor(R.color.theme_color2));
            mText2.setTextColor(getResources().getColor(R.color.theme_color2));
            mInvestmentMoney.setTextColor(getResources().getColor(R.color.theme_color2));
            mInvestmentPortfolio.setEnabled(true);
        }
    }

    @Override
    public final void hideRefresh() {
        // Runs after a successful submission; it refreshes the account, fills a ResultDto for the
        // result page and then closes this screen.
        application.getUserModel().refreshAccount();
        ResultDto result = new ResultDto();
        String title = getString(R.string.investment_to_accept);
        result.setTitle(title);
        int img_resource = R.drawable.ok_button;
        result.setImage_resource(img_resource);
        String text_result = getString(R.string.invest_apply_success);
        result.setText_result(text_result);
        String text_hint = getString(R.string.invest_tips4);
        result.setText_hint(text_hint);
        String other = getString(R.string.invest_info2);
        result.setOther(other);

        Intent intent = new Intent();
        intent.putExtra("resultDto", result);
        intent.setClass(this, InvestResultActivity.class);
        // Posts 0 under the tag "update_url", so subscribers registered for that tag hear of the
        // new investment.
        EventBus.getDefault().post(0, "update_url");
        startActivity(intent);
        finish();
    }


    @Override
    public final void onCouponSelected(InvestingCoupon coupon, double leftAmount) {
        // A null coupon from the popup means no coupon is applied, and submitClick then sends a
        // null couponId.
        selectedCoupon = coupon;
        if (coupon != null) {
            // leftAmount is computed by the popup, so the pay amount shown here is not
            // recalculated on this screen.
            mPayMoney.setText(FormatUtils.formatTwoDecimals(leftAmount) + getString(R.string.pay_unit));
            mInvestmentMoney.setText(NumberFormatUtil.format(coupon.getDiscount(), 0));
            mInvestmentMoney.setTextColor(getResources().getColor(R.color.theme_color2));
            mText1.setTextColor(getResources().getColor(R.color.theme_color2));
            mText2.setTextColor(getResources().getColor(R.color.theme_color2));
        } else {
            mPayMoney.setText(FormatUtils.formatTwoDecimals(leftAmount) + getString(R.string.pay_unit));
            mInvestmentMoney.setText(NumberFormatUtil.format(0.0, 0));
            mInvestmentMoney.setTextColor(getResources().getColor(R.color.gray6));
            mText1.setTextColor(getResources().getColor(R.color.gray6));
            mText2.setTextColor(getResources().getColor(R.color.gray6));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event is handled; it closes an open coupon popup first,
        // otherwise the screen, and returns true so the system does not handle the press again.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
            && event.getRepeatCount() == 0) {
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.dismiss();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
