package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.ProductAbs;
import com.welvibex.zq.util.DecimalTextWatcher;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

/**
 * Shows one product passed in the intent, with entry points to buy, view investment records, view
 * details and open the calculator.
 */
@Deprecated
public class ProductInfoActivity extends BaseActivity {

    private TextView investedCountText;
    private TextView descriptionText;
    private TextView buyButton;
    private TextView annualRateText;
    private TextView timeText;
    private TextView amountText;
    private TextView deadlineText;
    private TextView statusText;
    private View buyLayout;

    private TextView nameText;
    private Product product;
    private String productId;
    LinearLayout calculatorDateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        // finish() inside onCreate skips onStart and onResume. onResume can therefore use product
        // without a null check.
        product = (Product) getIntent().getSerializableExtra("product");
        if (product == null) {
            finish();
            return;
        }
        productId = product.getProductId();

        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.layout_record).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.product_name);
        deadlineText = (TextView) findViewById(R.id.product_deadline);
        statusText = (TextView) findViewById(R.id.product_status);
        annualRateText = (TextView) findViewById(R.id.product_annual_rate);
        timeText = (TextView) findViewById(R.id.product_time);
        amountText = (TextView) findViewById(R.id.product_amount);
        descriptionText = (TextView) findViewById(R.id.introduction);
        investedCountText = (TextView) findViewById(R.id.count);
        nameText = (TextView) findViewById(R.id.product_name);
        findViewById(R.id.calculator).setOnClickListener(this);
        buyButton = (TextView) findViewById(R.id.buy_button);
        buyLayout = findViewById(R.id.layout1);
        buyButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Product p = this.product;
        nameText.setText(p.getName() + p.getCode());
        deadlineText.setText(p.getRemainingTime());
        // Status 1 is the only value that allows buying. Every other status shows the finished
        // state.
        boolean buyEnable = p.getStatus() == 1;
        buyLayout.setEnabled(buyEnable);
        buyButton.setEnabled(buyEnable);
        if (buyEnable) {
            statusText.setText(R.string.buy_able);
            statusText.setTextColor(getResources().getColor(R.color.theme_color));
            Drawable drawable = getResources().getDrawable(R.drawable.sheild);
            // setCompoundDrawables draws nothing unless bounds are set, so they are set explicitly
            // before attaching.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            statusText.setCompoundDrawables(drawable, null, null, null);
            buyButton.setText(R.string.buy_this);
            // Both branches set the same views (mark, status, button, colours). Leaving one out
            // would keep the other state's look.
            findViewById(R.id.finish_mark).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.t2)).setTextColor(getResources().getColor(R.color.theme_color));
            ((TextView) findViewById(R.id.product_deadline)).setTextColor(getResources().getColor(R.color.theme_color));
            ((TextView) findViewById(R.id.product_time)).setTextColor(getResources().getColor(R.color.blue2));
            ((TextView) findViewById(R.id.product_amount)).setTextColor(getResources().getColor(R.color.blue2));
        } else {
            statusText.setText(R.string.buy_finish);
            statusText.setTextColor(getResources().getColor(R.color.gray14));
            statusText.setCompoundDrawables(null, null, null, null);
            buyButton.setText(R.string.over);
            findViewById(R.id.finish_mark).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.t2)).setTextColor(getResources().getColor(R.color.gray14));
            ((TextView) findViewById(R.id.product_deadline)).setTextColor(getResources().getColor(R.color.gray14));
            ((TextView) findViewById(R.id.product_time)).setTextColor(getResources().getColor(R.color.gray14));
            ((TextView) findViewById(R.id.product_amount)).setTextColor(getResources().getColor(R.color.gray14));
        }
        descriptionText.setText(p.getDescription());
        annualRateText.setText(FormatUtils.formatPercent(p.getBasicAnnualRate()));
        // The cast selects the ProductAbs overload of formatDuration.
        timeText.setText(FormatUtils.formatPeriod((ProductAbs) p));
        // The unit rules depend on the product type.
        amountText.setText(FormatUtils.formatAmountByType(p.getMax(), p.getType()));
        investedCountText.setText(String.valueOf(p.getInvested()));
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through to the base class handler.
        switch (v.getId()) {
            case R.id.calculator:
                // Calculator dialog: the date row starts hidden, btn1 only closes it, and input is
                // watched by MoneyTextWatcher.
                final Dialog d = new Dialog(this, R.style.DialogStyleBottom);
                d.setContentView(R.layout.popup_calculator);
                d.findViewById(R.id.profit);
                EditText money = (EditText) d.findViewById(R.id.money);
                calculatorDateLayout = (LinearLayout) d.findViewById(R.id.date_munch);
                calculatorDateLayout.setVisibility(View.GONE);
                Button get = (Button) d.findViewById(R.id.btn1);
                Button cancel = (Button) d.findViewById(R.id.btn2);
                get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.cancel();
                    }
                });
                money.addTextChangedListener(new DecimalTextWatcher(money));
                cancel.setOnClickListener(new CalculatorCancelListener(this));
                d.show();
                break;
            case R.id.buy_button:
                if (product != null) {
                    // Buying goes in order: a logged-out user goes to login, a bound card goes to
                    // invest, and otherwise a bind-card prompt is shown.
                    if (!application.getUserModel().hasLoggedIn()) {
                        startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    } else {
                        // Only the value 2 counts as a bound card. The invest screen gets both the
                        // product and its id.
                        if (application.getUserModel().getUser().getBankCardBound() == 2) {
                            startActivity(new Intent(this, InvestActivity.class).putExtra("product", product).putExtra("product_id", product.getProductId()));
                        } else {
                            // The cancel handler is empty. AlertDialog buttons dismiss the dialog
                            // on their own, so cancel just closes it.
                            new AlertDialog.Builder(this).setMessage(R.string.bind_card_first).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setPositiveButton(R.string.go_next, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(ProductInfoActivity.this, BindBankCardActivity.class));
                                }
                            }).show();
                        }
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_record:
                // The null guards keep these actions inert if product was never set.
                if (product != null)
                    startActivity(new Intent(this, InvestmentRecordActivity.class).putExtra("product", product));
                break;
            case R.id.layout2:
                if (product != null)
                    startActivity(new Intent(this, ProductDetailActivity.class)
                            .putExtra("product", product).putExtra("product_id", product.getProductId()));
                break;
            default:
                super.onClick(v);
        }
    }
}
