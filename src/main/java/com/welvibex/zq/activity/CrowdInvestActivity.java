/*
 * Lets a logged-in user choose a number of units in a crowd-funding product, offset part of the
 * price with virtual money, and continue to the apply screen. On the first resume with a bound
 * bank card, onResume creates a MachineCountPresenter, requests the funding info and registers the
 * type listener. The presenter reports back through the CrowdFundingView methods: showFundingInfo,
 * showMachineCount and showInvestAmount. The quantity and deduction fields re-run presenter
 * calculations whenever their text or focus changes, and each of those results rewrites the same
 * fields. The payment text built by showInvestAmount is later inspected by onGoNextClicked to
 * decide whether to continue.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.CalcuMachineCount;
import com.welvibex.zq.dto.CrowdFundingInfo;
import com.welvibex.zq.presenter.FundingInfoCallback;
import com.welvibex.zq.presenter.MachineCountPresenter;
import com.welvibex.zq.util.DecimalLimitWatcher;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;
import com.welvibex.zq.util.ToastUtils;
import com.welvibex.zq.view.CrowdFundingView;
import com.zhongqian.zq.R;

/**
 * 众筹投资页面.
 */
public class CrowdInvestActivity extends BaseActivity implements CrowdFundingView {
    @InjectView(R.id.textNum)
    EditText mNum;
    @InjectView(R.id.textAddNum)
    TextView mAddNum;
    @InjectView(R.id.textPayMoney)
    TextView mPayMoney;
    @InjectView(R.id.textBuyAmount)
    TextView mBuyAmount;
    @InjectView(R.id.textRemainAmount)
    TextView mRemainAmount;
    @InjectView(R.id.deduction_all)
    EditText mDeduction_all;
    @InjectView(R.id.investAll)
    TextView mInvestAll;
    @InjectView(R.id.go_next)
    TextView mGoNext;
    @InjectView(R.id.image_add)
    ImageView mAdd;
    @InjectView(R.id.image_subtract)
    ImageView mSubtract;
    @InjectView(R.id.activity_crowd_invest)
    LinearLayout mCrowdInvestActivity;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.product_name)
    TextView mProductName;
    @InjectView(R.id.time_remaining)
    TextView mRemainTime;
    @InjectView(R.id.textStatus)
    TextView mStatus;
    @InjectView(R.id.favorable)
    TextView mFavorable;
    @InjectView(R.id.textMoney)
    TextView mMoney;
    @InjectView(R.id.btn_deduction_all)
    Button mBtnDeductionAll;
    @InjectView(R.id.type)
    RadioGroup mType;
    @InjectView(R.id.typeA)
    RadioButton mTypeA;
    @InjectView(R.id.typeB)
    RadioButton mTypeB;
    @InjectView(R.id.typeC)
    RadioButton mTypeC;
    @InjectView(R.id.typeD)
    RadioButton mTypeD;

    /**
     * Stays null until the first successful onResume. Only onNumChage checks for null, so the
     * other handlers expect setup to have run already.
     */
    MachineCountPresenter presenter;

    /**
     * Makes the presenter creation, default texts and funding-info request happen once per
     * activity instance.
     */
    private boolean firstLoad = true;
    /**
     * Cached copy of the account's available virtual money, refreshed on each resume. It is the
     * upper bound when clamping the deduction field.
     */
    private double availableVirtualMoney;
    /**
     * Starts empty and is passed unchanged into calcMachineCount and the next screen's bundle.
     * This class never reassigns it.
     */
    String setId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_invest);
        ButterKnife.inject(this);

        checkLogin = true;

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (application.getUserModel().hasLoggedIn()) {
            // Any bank-card state other than 2 closes this screen and opens the card binding
            // screen, so a user without a bound card never reaches the investment form.
            if (application.getUserModel().getUser().getBankCardBound() != 2) {
                finish();
                startActivity(new Intent(this, BindBankCardActivity.class));
            } else {
                // The virtual money and balance are read on every resume. Setup runs once per
                // instance, so returning from recharge does not refetch or reset input; later
                // resumes recompute the payment.
                availableVirtualMoney = application.getUserModel().getAccount().getAvailableVirtualMoney();
                mRemainAmount.setText(FormatUtils.formatYuanAmount(application.getUserModel().getAccount().getAvailableBalance()));
                mDeduction_all.setHint(getString(R.string.available_jjb) +
                        FormatUtils.formatYuanAmount(availableVirtualMoney));
                mInvestAll.setHint(getString(R.string.account_remain) +
                        FormatUtils.formatYuanAmount(application.getUserModel().getAccount().getAvailableBalance()));
                // Later resumes only re-run the quantity calculation, so the typed quantity and
                // deduction survive a trip to the recharge screen.
                if (firstLoad) {
                    firstLoad = false;

                    presenter = new MachineCountPresenter(this);
                    mTitle.setText(getString(R.string.i_wantto_inveset));

                    mAddNum.setText("0");

                    mMoney.setText("0");
                    mPayMoney.setText("0");
                    // DecimalLimitWatcher is added next to the text watcher the injector already
                    // attached, so each edit passes through both watchers.
                    mDeduction_all.addTextChangedListener(new DecimalLimitWatcher());

                    //加载众筹信息
                    presenter.view.showLoading();
                    // The presenter is passed both as the request's third argument and inside the
                    // callback. The fetched info is expected to land on presenter.fundingInfo,
                    // which onNumChage checks before calculating.
                    ApiRequest request = ApiFactory.request(ApiEnum.getCrowdFundingInfo, CrowdFundingInfo.class, presenter);
                    request.put("cfKey", "B52");
                    request.execute(new FundingInfoCallback(presenter));

                    // The listener is registered only after the request has been issued.
                    mType.setOnCheckedChangeListener(new CrowdInvestTypeListener(this));
                } else {
                    onNumChage();
                }
            }
        }
    }

    //充值
    @OnClick(R.id.recharge)
    void onViewClicked(View view) {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    //返回
    @OnClick(R.id.btn_back)
    void onFinishClicked() {
        finish();
    }

    //增加个数
    @OnClick(R.id.image_add)
    void onAddClicked() {
        // An empty field counts as the zero string resource. The text must parse as an int, or
        // Integer.parseInt throws.
        String amout = mNum.getText().toString();
        if (TextUtils.isEmpty(mNum.getText())) {
            amout = getString(R.string.zero);
        }
        mNum.setText(String.valueOf(Integer.parseInt(amout) + 1));
        // setText leaves the cursor at the start, so it is moved to the end. The text change also
        // re-runs onNumChage.
        mNum.setSelection(mNum.getText().toString().length());

    }

    //减少个数
    @OnClick(R.id.image_subtract)
    void onSubtractClicked() {
        // Only the exact text "0" blocks decrementing, and an empty field is left unchanged as
        // well. When the text changes, onNumChage runs again.
        if (!TextUtils.isEmpty(mNum.getText()) && !mNum.getText().toString().equals("0")) {
            mNum.setText(String.valueOf(Integer.parseInt(mNum.getText().toString()) - 1));
        }
    }

    @OnTextChanged(R.id.textNum)
    void onNumChage() {
        // Edits that happen before the presenter exists, or before the funding info has arrived,
        // are ignored. This includes setText calls made during setup.
        if (presenter == null || presenter.fundingInfo == null) {
            return;
        }
        // An empty quantity is sent as a count of 0 rather than being skipped, so the displayed
        // totals are reset.
        if (TextUtils.isEmpty(mNum.getText().toString())) {
            presenter.calcMachineCount(presenter.fundingInfo.getCrowdFundingId(), 0, presenter.fundingInfo.getTerm(), setId);
        } else {
            presenter.calcMachineCount(presenter.fundingInfo.getCrowdFundingId(), Integer.parseInt(mNum.getText().toString()), presenter.fundingInfo.getTerm(), setId);
        }
    }

    //抵扣全部
    @OnClick(R.id.btn_deduction_all)
    void onDeductionAllClicked() {
        if (mNum.getText().toString().equals("0") || TextUtils.isEmpty(mNum.getText())) {
            toastIfAny(getString(R.string.support_num_tip));
        } else {
            double amount = availableVirtualMoney;
            double payment = presenter.machineCount.getPaymentAmount();

            // Fills in the smaller of virtual money and payment. For example, 50 available against
            // a 30 payment gives 30. With 20 available against 30, the result is 20. When the two
            // are equal, the available amount is used. This setText also triggers onTextChage,
            // which calculates once more before the explicit calcPayment below.
            mDeduction_all.setText(amount - payment > 0 ? FormatUtils.formatTwoDecimals(payment) : FormatUtils.formatTwoDecimals(amount));

            presenter.calcPayment(application.getUserModel().getAccount().getAvailableBalance(),
                    presenter.calcAmountFor(FormatUtils.parseDoubleSafe(mDeduction_all.getText().toString())));
        }

    }

    //计算金额
    @OnTextChanged(R.id.deduction_all)
    void onTextChage() {
        // Only the literal "0" returns early. An empty quantity falls through and reads
        // presenter.machineCount.
        if (mNum.getText().toString().equals("0")) {
            return;
        }

        // parseDoubleSafe turns the field text into a number. The value is then clamped in two
        // steps: first to the payment whenever exceedsAmount reports it above the payment, then to
        // the available virtual money. Each clamp calls setText, and that re-enters this handler
        // with the reduced value.
        double amount = FormatUtils.parseDoubleSafe(mDeduction_all.getText().toString());

        // limit
        if (MachineCountPresenter.exceedsAmount(amount, presenter.machineCount.getPaymentAmount())) {
            amount = presenter.machineCount.getPaymentAmount();
            mDeduction_all.setText(FormatUtils.formatTwoDecimals(amount));
        }

        // balance
        if (amount > availableVirtualMoney) {
            // Example: with payment 30 and 20 available, an entry of 45 is cut to 30 by the first
            // step and then to 20 here.
            amount = availableVirtualMoney;
            mDeduction_all.setText(FormatUtils.formatTwoDecimals(amount));
        }

        // The cursor goes back to the end because setText inside the watcher would otherwise move
        // it to the start while the user types.
        mDeduction_all.setSelection(mDeduction_all.getText().toString().length());

        presenter.calcPayment(application.getUserModel().getAccount().getAvailableBalance(),
                presenter.calcAmountFor(amount));
    }

    //输入框焦点
    @OnFocusChange(R.id.deduction_all)
    void onDeductionAllFocusChange(boolean hasFocus) {
        // Only losing focus does anything. The root layout takes focus on every touch, so tapping
        // elsewhere on the screen ends up here.
        if (!hasFocus) {
            if (mNum.getText().toString().equals("0")) {
                return;
            }

            // The field is rewritten in two-decimal form and parsed again. The payment is
            // therefore computed from the value shown, not from the raw text typed.
            mDeduction_all.setText(FormatUtils.formatTwoDecimals(FormatUtils.parseDoubleSafe(mDeduction_all.getText().toString())));

            double amount = FormatUtils.parseDoubleSafe(mDeduction_all.getText().toString());

            presenter.calcPayment(application.getUserModel().getAccount().getAvailableBalance(),
                    presenter.calcAmountFor(amount));
        }
    }

    @OnClick(R.id.go_next)
    void onGoNextClicked() {
        // A quantity of "0", or an empty quantity, is rejected before anything else is checked.
        if (mNum.getText().toString().equals("0") || TextUtils.isEmpty(mNum.getText())) {
            toastIfAny(getString(R.string.support_num_tip));
            return;
        }
        // showInvestAmount puts the please_recharge text into mInvestAll when the balance falls
        // short. Finding it there blocks moving on.
        if (mInvestAll.getText().toString().contains(getString(R.string.please_recharge))) {
            ToastUtils.showToast(this, R.string.please_recharge);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CrowdInvestApplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CrowdFundingInfo", presenter.fundingInfo);
            bundle.putInt("Count", Integer.parseInt(mNum.getText().toString()));
            bundle.putString("VirtualMoney", mDeduction_all.getText().toString());
            bundle.putString("Balance", mInvestAll.getText().toString());
            bundle.putString("Set", setId);
            // The bundle travels under the single extra "CrowdFunding". Deduction and balance are
            // passed as their displayed strings, not as numbers. This screen finishes after
            // starting the next one.
            intent.putExtra("CrowdFunding", bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void showLoading() {
        showLoading(true);
    }

    @Override
    public final void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * An empty result re-enables all four controls. A retry enables only the quantity buttons and
     * keeps next and deduct-all disabled.
     */
    @Override
    public final void showEmpty() {
        mAdd.setEnabled(true);
        mSubtract.setEnabled(true);
        mGoNext.setEnabled(true);
        mBtnDeductionAll.setEnabled(true);
    }

    @Override
    public final void showRetry() {
        mAdd.setEnabled(true);
        mSubtract.setEnabled(true);
        mGoNext.setEnabled(false);
        mBtnDeductionAll.setEnabled(false);
    }

    @Override
    public final void showError(String message) {
        toastIfAny(message);
        mGoNext.setEnabled(false);
    }

    @Override
    public final void showFundingInfo(CrowdFundingInfo info) {
        if (info != null) {
            mProductName.setText(info.getCrowdFundingName());
            mRemainTime.setText(info.getRemainingTime());
            // Status 1 enables next, and status 2 disables next and both quantity buttons. Any
            // other status leaves the enabled states as they were.
            if (1 == info.getStatus()) {
                mStatus.setText(getString(R.string.underway));
                mGoNext.setEnabled(true);
            } else if (2 == info.getStatus()) {
                mStatus.setText(getString(R.string.complete));
                mGoNext.setEnabled(false);
                mAdd.setEnabled(false);
                mSubtract.setEnabled(false);
            }
            mBuyAmount.setText(FormatUtils.formatYuanAmount(info.getLimit()));

            // Checking mTypeD fires the RadioGroup's change listener, if one is registered by
            // then.
            mTypeD.setChecked(true);
        }
    }

    @Override
    public final void showMachineCount(CalcuMachineCount result) {
        if (result != null) {
            mFavorable.setText(result.getHintMessage());
            mAddNum.setText(String.valueOf(result.getCount()));
            mPayMoney.setText(FormatUtils.formatTwoDecimals(result.getPaymentAmount()));
            // The original price is the count times the unit price. For example, 3 units at 100
            // gives 300. It is drawn with strike-through next to the discounted payment.
            mMoney.setText(FormatUtils.formatTwoDecimals(result.getCount() * presenter.fundingInfo.getUnitPrice()));
            // Strike-through is added to the existing paint flags.
            mMoney.getPaint().setFlags(mMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (!TextUtils.isEmpty(mDeduction_all.getText())) {
                double amount = FormatUtils.parseDoubleSafe(mDeduction_all.getText().toString());
                if (MachineCountPresenter.exceedsAmount(amount, presenter.machineCount.getPaymentAmount())) {
                    amount = presenter.machineCount.getPaymentAmount();
                    mDeduction_all.setText(FormatUtils.formatTwoDecimals(amount));
                }

                // Setting the field to its own text fires its text watcher, so onTextChage runs
                // and re-clamps against the virtual money too.
                mDeduction_all.setText(mDeduction_all.getText().toString());
                mDeduction_all.setSelection(mDeduction_all.getText().toString().length());

                presenter.calcPayment(application.getUserModel().getAccount().getAvailableBalance(),
                        presenter.calcAmountFor(amount));
            } else {
                // With no deduction, the full payment, rounded to two decimals by
                // NumberFormatUtil, becomes the amount checked against the balance.
                mInvestAll.setText(NumberFormatUtil.format(result.getPaymentAmount(), 2));
                presenter.calcPayment(application.getUserModel().getAccount().getAvailableBalance(),
                        mInvestAll.getText().toString());
            }
        }
    }

    @Override
    public final void showInvestAmount(boolean extra, String amount) {
        if (extra) {
            mInvestAll.setText(amount);
            mGoNext.setEnabled(true);
        } else {
            // This prefixed text is what onGoNextClicked searches for. The amount is reformatted
            // to two decimals, with the unit string appended after it.
            mInvestAll.setText(getString(R.string.please_recharge) + FormatUtils.formatTwoDecimals(FormatUtils.parseDoubleSafe(amount)) + getString(R.string.pay_unit));
            mGoNext.setEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The root layout is made focusable and takes focus before every touch is dispatched. This
        // removes focus from the deduction field, which triggers its focus-loss formatting. The
        // touch then passes on normally, so a tap on the field itself can give focus back to it.
        mCrowdInvestActivity.setFocusable(true);
        mCrowdInvestActivity.setFocusableInTouchMode(true);
        mCrowdInvestActivity.requestFocus();


        return super.dispatchTouchEvent(ev);
    }
}
