/*
 * Shows one product's investment form, where the user enters an amount paid from the account
 * balance and a deduction amount, and opens InvestApplyActivity once these pass a chain of checks.
 * onCreate binds the views, registers a ProductSubscriber for the given product id on EventBus,
 * and attaches click, focus and text listeners to the amount fields. Each onResume sends users
 * whose bank card state is not 2 to BindBankCardActivity; for the rest it refreshes the account
 * and requests the product details through the same presenter. Product and account data arrive
 * through the ProductView methods showProduct and refreshBalance, which fill the product and
 * balance fields that the go_next checks read.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.api.ProductResult;
import com.welvibex.zq.presenter.ProductCallback;
import com.welvibex.zq.presenter.ProductSubscriber;
import com.welvibex.zq.util.DecimalInputHelper;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.welvibex.zq.view.ProductView;
import com.zhongqian.zq.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class InvestActivity extends BaseActivity implements ProductView {

    /**
     * Always two decimals and at least one integer digit, e.g. 1234.5 -> "1234.50" and 0.5 ->
     * "0.50". Rounding is HALF_EVEN, so 0.125 -> "0.12". The decimal separator is a point in
     * every locale, as the amount fields' listeners parse the text back.
     */
    static final DecimalFormat moneyFormat = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));

    @InjectView(R.id.account_remain)
    TextView mAccountRemaining;
    @InjectView(R.id.pay_amount)
    TextView mTotalAmountText;
    @InjectView(R.id.recharge)
    TextView recharge;
    @InjectView(R.id.product_time)
    TextView product_time;
    @InjectView(R.id.time_remaining)
    TextView time_remaining;
    @InjectView(R.id.product_amount)
    TextView product_amount;
    @InjectView(R.id.buy_amount)
    TextView buy_amount;
    @InjectView(R.id.product_annual_rate)
    TextView product_annual_rate;
    @InjectView(R.id.product_name)
    TextView product_name;
    /**
     * Amount paid from the account balance; bound to the layout id invest_all, which is also the
     * extra key its text is sent under.
     */
    @InjectView(R.id.invest_all)
    EditText mBalanceAmount;
    /**
     * Deduction amount; bound to deduction_all and checked against the available virtual money.
     */
    @InjectView(R.id.deduction_all)
    EditText mJJbAmount;
    @InjectView(R.id.btn_back)
    ImageView btn_back;
    @InjectView(R.id.btn_invest_all)
    Button btn_invest_all;
    @InjectView(R.id.btn_deduction_all)
    Button btn_deduction_all;
    @InjectView(R.id.go_next)
    TextView go_next;

    /**
     * Created in onCreate with the intent's product id and registered on EventBus there,
     * unregistered in onDestroy; onResume reuses its view and productId for the detail request.
     */
    private ProductSubscriber productPresenter;

    /**
     * Stays null until showProduct gets a non-null product; while null, a go_next click does
     * nothing.
     */
    private Product product;

    /**
     * Set only by refreshBalance, which has to run before a go_next click reaches the balance
     * comparisons.
     */
    private Balance balance;
    double investAmount = 0;
    double deductionAmount = 0;
    /**
     * Compared in go_next with product.getLimit() from below and product.getMax() from above; with
     * limit 100 and max 5000, 50 gets the limit toast, 6000 the max toast and 1000 passes.
     */
    double totalAmount = 0;

    @Override
    public void onClick(final View v) {
        // Ids not matched here, such as btn_back, go to super.onClick.
        switch (v.getId()) {
            case R.id.invest_all:
                break;
            case R.id.btn_invest_all:
                // Fills in the whole available balance, read from the user model's account rather
                // than the balance field; e.g. 1234.5 becomes "1234.50".
                mBalanceAmount.setText(moneyFormat.format(application.getUserModel().getAccount().getAvailableBalance()));
                break;
            case R.id.btn_deduction_all:
                mJJbAmount.setText(moneyFormat.format(application.getUserModel().getAccount().getAvailableVirtualMoney()));
                break;
            case R.id.recharge:
                Intent it = new Intent(this, RechargeActivity.class);
                startActivity(it);
                break;
            case R.id.go_next:
                // The checks run in order and the first failing one shows its toast; go becomes
                // true only if every check passes.
                boolean go = false;
                if (product != null) {
                    // Only the balance amount must be non-empty after trimming; an empty deduction
                    // field is filled in further down.
                    if (FormatUtils.isEmpty(mBalanceAmount.getText().toString().trim())) {
                        ToastUtils.showToast(this, R.string.invest_money_tips);
                    } else if (investAmount > balance.getAvailableBalance()) {
                        ToastUtils.showToast(this, R.string.invest_tips5);
                    } else if (deductionAmount > balance.getAvailableVirtualMoney()) {
                        ToastUtils.showToast(this, R.string.invest_tips6);
                    } else if (totalAmount < product.getLimit()) {
                        if (product.getType() == 0) {
                            toastIfAny(getString(R.string.invest_tips7) + (int) product.getLimit() + getString(R.string.invest_tips7_1));
                        } else if (1 == product.getType()) {
                            toastIfAny(getString(R.string.invest_tips8) + (int) product.getLimit() + getString(R.string.invest_tips8_1));
                        } else if (2 == product.getType()) {
                            toastIfAny(product.getName() + (int) product.getLimit() + getString(R.string.invest_tips8_1));
                        } else if (3 == product.getType()) {
                            toastIfAny(product.getName() + (int) product.getLimit() + getString(R.string.invest_tips8_1));
                        } else {
                            toastIfAny(product.getName() + (int) product.getLimit() + getString(R.string.invest_tips8_1));
                        }
                    } else if (totalAmount > product.getMax()) {
                        ToastUtils.showToast(this, R.string.input_money_amount_product_amount);
                    } else {
                        go = true;
                    }
                }
                if (go) {
                    Intent intent = new Intent(InvestActivity.this, InvestApplyActivity.class);
                    intent.putExtra("product_id", product.getProductId());
                    intent.putExtra("product", product);
                    intent.putExtra("invest_all", mBalanceAmount.getText().toString());
                    // An empty deduction field is set to "0", so the extra carries "0" instead of
                    // an empty string and the field shows it too.
                    if (FormatUtils.isEmpty(mJJbAmount.getText().toString())) {
                        mJJbAmount.setText("0");
                    }
                    intent.putExtra("deduction_all", mJJbAmount.getText().toString());
                    // Sends the displayed total text as it stands, not the totalAmount number.
                    intent.putExtra("pay_amount", mTotalAmountText.getText().toString());
                    startActivity(intent);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public final void refreshBalance() {
        // Stores the account so the go_next checks compare against the same values shown in the
        // hints.
        balance = application.getUserModel().getAccount();

        // The virtual money is appended as a raw double, e.g. 12.5 as "12.5", while the balance
        // hint and label go through moneyFormat.
        mJJbAmount.setHint(getString(R.string.available_virtual_money)
                + balance.getAvailableVirtualMoney() + getString(R.string.pay_unit));
        mBalanceAmount.setHint(getString(R.string.account_remain_hint)
                + moneyFormat.format(balance.getAvailableBalance()) + getString(R.string.pay_unit));

        mAccountRemaining.setText(moneyFormat.format(balance.getAvailableBalance())
                + getString(R.string.pay_unit));
    }

    @Override
    public final void showProduct(final Product product) {
        if (product != null) {
            product.getType();
            product_name.setText(product.getName() + product.getCode());
            time_remaining.setText(product.getRemainingTime());
            product_annual_rate.setText(product.getProfitRateText() + "%");
            product_time.setText(FormatUtils.formatPeriod(product));
            product_amount.setText(FormatUtils.formatAmountByType(
                    product.getMax(), product.getType()));
            // Shows the minimum purchase cut to an int plus the unit, matching the number in the
            // go_next limit toasts.
            buy_amount.setText((int) product.getLimit() + getString(R.string.pay_unit));
            this.product = product;
            int type = this.product.getType();
            // Only type 3 shows the hint and remaining time rows; every other type hides all
            // three.
            if (type == 3) {
                findViewById(R.id.hint1).setVisibility(View.VISIBLE);
                findViewById(R.id.text_time_remaining).setVisibility(View.VISIBLE);
                findViewById(R.id.time_remaining).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.hint1).setVisibility(View.GONE);
                findViewById(R.id.text_time_remaining).setVisibility(View.GONE);
                findViewById(R.id.time_remaining).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        final String productId = getIntent().getStringExtra("product_id");

        productPresenter = new ProductSubscriber(this, productId);
        EventBus.getDefault().register(productPresenter);

        // Must run before the listener setup below, since the bound fields are null until it
        // returns.
        ButterKnife.inject(this, this);
        ((TextView) this.findViewById(R.id.title)).setText(getString(R.string.i_wantto_inveset));
        DecimalInputHelper.limitDecimals(mBalanceAmount);
        DecimalInputHelper.limitDecimals(mJJbAmount);
        // Puts the cursor at the end of any text already in the deduction field.
        mJJbAmount.setSelection(mJJbAmount.getText().toString().trim().length());

        btn_back.setOnClickListener(this);
        btn_invest_all.setOnClickListener(this);
        btn_deduction_all.setOnClickListener(this);
        recharge.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        go_next.setOnClickListener(this);

        //给两个电板添加焦点事件
        mBalanceAmount.setOnFocusChangeListener(new InvestAmountFocusListener(this));
        // The focus and text listeners receive this activity so they can act on its fields.
        mJJbAmount.setOnFocusChangeListener(new DeductionAmountFocusListener(this));
        //给两个电板添加输入课监听事件
        mBalanceAmount.addTextChangedListener(new InvestAmountWatcher(this));
        mJJbAmount.addTextChangedListener(new InvestAmountTextWatcher(this));
        checkLogin = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, e.g. on return from
        // RechargeActivity, so account and product data are fetched again; nothing is fetched when
        // no user is logged in.
        if (application.getUserModel().hasLoggedIn()) {
            if (application.getUserModel().getUser().getBankCardBound() != 2) {
                // Closes this form before opening the binding screen, so going back from there
                // does not return here.
                InvestActivity.this.finish();
                Intent intent = new Intent(this, BindBankCardActivity.class);
                startActivity(intent);
            } else {
                ProductSubscriber presenter = productPresenter;
                //重新从服务端获取用户信息
                ApplicationContext.getModelProvider().getUserModel().refreshAccount();
                //get product info
                ApiRequest request = ApiFactory.request(ApiEnum.getproductdetail, ProductResult.class, presenter.view);
                // Uses the presenter's product id, which came from the "product_id" extra in
                // onCreate.
                request.put("productId", presenter.productId);
                request.execute(new ProductCallback(presenter));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate before the activity is torn down, so the bus stops
        // delivering events to this presenter.
        EventBus.getDefault().unregister(productPresenter);
        super.onDestroy();
    }

}
