/*
 * Shows a current-savings holding with its total, current and yesterday's amounts and offers
 * actions on it. The flag extra chooses the mode once in onCreate: 2 loads an investment's details
 * by its order id, any other value loads the user's current product detail, and only the request
 * for that mode is built. onResume sends that request each time the screen returns, and setAmounts
 * fills the amounts once all three are present. Click handlers read the loaded details to open
 * investing, the agreement or redemption, and detailsLoaded keeps them idle until the details for
 * the mode are set.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.InvestmentDetails;
import com.welvibex.zq.dto.api.CurrentProductDetail;
import com.zhongqian.zq.R;

public class CurrentTreasureActivity extends BaseActivity {
    /**
     *  我的活期宝
     */

    TextView currentAmountText;
    TextView yesterdayEarningsText;

    private TextView title;
    private TextView contractText;
    TextView totalAmountText;
    InvestmentDetails investmentDetails;
    CurrentProductDetail productDetail;

    private ApiRequest<String> agreementRequest;
    private ApiRequest<CurrentProductDetail> detailRequest;
    private ApiRequest<InvestmentDetails> investmentRequest;

    /**
     * 2 selects investment mode; any other value, including the 0 used when the extra is absent,
     * selects product mode.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_treasure);
        flag = getIntent().getIntExtra("flag", 0);
        agreementRequest = ApiFactory.typedRequest(ApiEnum.getproductagreement, String.class, this);

        if (flag == 2) {
            investmentRequest = ApiFactory.typedRequest(ApiEnum.getinvestmentdetail, InvestmentDetails.class, this);
        } else {
            detailRequest = ApiFactory.typedRequest(ApiEnum.getmycurrentproductdetail, CurrentProductDetail.class, this);
        }
        title = (TextView)findViewById(R.id.title);
        contractText = (TextView) findViewById(R.id.contract_text);  //合约
        totalAmountText = (TextView) findViewById(R.id.text_totalFundAmount);  //活期宝金额
        currentAmountText = (TextView) findViewById(R.id.current_amount);    //活期额
        yesterdayEarningsText = (TextView) findViewById(R.id.earnings_yesterday);  //昨日金额

        contractText.setOnClickListener(this);
        findViewById(R.id.relative_layout).setOnClickListener(this);
        findViewById(R.id.out_money).setOnClickListener(this);
        findViewById(R.id.relativeLayout).setOnClickListener(this);    //收益详情
        findViewById(R.id.yesterday).setOnClickListener(this);   //昨日金额
        findViewById(R.id.go_next).setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);

        // In investment mode the title comes from the intent and the three rows that open the
        // income record list are disabled.
        if (flag == 2) {
            title.setText(getIntent().getStringExtra("productName"));
            findViewById(R.id.relative_layout).setEnabled(false);
            findViewById(R.id.relativeLayout).setEnabled(false);
            findViewById(R.id.yesterday).setEnabled(false);
        } else {
            findViewById(R.id.relative_layout).setEnabled(true);
            findViewById(R.id.relativeLayout).setEnabled(true);
            findViewById(R.id.yesterday).setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout://收益明细
                startActivity(new Intent(this, CurrentCapitalSubsidiaryActivity.class));
                break;
            case R.id.go_next://活转定
                // Does nothing until the details for the current mode have been set.
                if (!detailsLoaded()) break;
                if (flag == 2) {
                    openInvest(investmentDetails.getInvestment().getProductId());
                } else {
                    openInvest(productDetail.getProduct().getProductId());

                }
                break;
            case R.id.relative_layout:
                startActivity(new Intent(this, CurrentCapitalSubsidiaryActivity.class));
                break;
            case R.id.yesterday://昨日金额
                startActivity(new Intent(this, CurrentCapitalSubsidiaryActivity.class));
                break;
            case R.id.contract_text: //合约书
                if (!detailsLoaded()) break;
                if (flag == 2) {
                    agreementRequest.put("productId", investmentDetails.getInvestment().getProductId());
                } else {
                    agreementRequest.put("productId", productDetail.getProduct().getProductId());
                }
                // The agreement type sent here is always 2; OpenWebViewCallback gets this activity
                // to show the reply.
                agreementRequest.put("type", 2);
                agreementRequest.execute(new OpenWebViewCallback(this));
                break;
            case R.id.out_money:
                if (!detailsLoaded()) break;
                if (flag == 2) {
                    // A locked investment shows a tip instead of opening redemption.
                    if (investmentDetails.isUnlocked()) {
                        // The total shown on screen is passed as the redeemable amount, and
                        // flagType 2 sends the redemption screen down its withdraw path with this
                        // order id.
                        startActivity(new Intent(this, CurrentRedemptionRequestsActivity.class).putExtra("redeemable_amount",
                                totalAmountText.getText().toString()).putExtra("productCode", investmentDetails.getInvestment().getCode())
                                .putExtra("productName", investmentDetails.getInvestment().getProductName()).
                                        putExtra("orderId", investmentDetails.getInvestment().getOrderId()).putExtra("flagType", 2));
                    } else {
                        toastIfAny(getString(R.string.jjg_tips));
                    }
                } else {
                    // Product mode sends no flagType, so the redemption screen takes its
                    // non-withdraw path.
                    startActivity(new Intent(this, CurrentRedemptionRequestsActivity.class).putExtra("redeemable_amount",
                            totalAmountText.getText().toString()).putExtra("productCode", productDetail.getProduct().getCode())
                            .putExtra("productName", productDetail.getProduct().getName()));
                }
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the amounts are fetched again after any screen
        // opened from here closes.
        showLoading(true);
        if (flag == 2) {
            investmentRequest.put("orderId", getIntent().getStringExtra("order_id"));
            investmentRequest.execute(new InvestmentDetailsCallback(this));
        } else {
            detailRequest.execute(new ProductDetailCallback(this));
        }
    }


    /**
     * 查看是否绑卡
     */
    private void openInvest(String productId) {
        // A user who has not logged in is sent to log in first.
        if (!application.getUserModel().hasLoggedIn()) {
            startActivity(new Intent(this, LoginOrRegisterActivity.class));
            return;
        } else {
            // Only a bound-card value of 2 opens investing, and a null product id then opens
            // nothing; any other value asks the user to bind a card first.
            if (application.getUserModel().getUser().getBankCardBound() == 2) {
                if (productId != null) {
                    startActivity(new Intent(this, InvestActivity.class).putExtra("product_id", productId));
                }
                return;
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.bind_card_first)
                        .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                        .setPositiveButton(R.string.go_next, new BindCardDialogListener(this, this))
                        .show();
                return;
            }
        }
    }

    private boolean detailsLoaded() {
        // Checks only the field used by the current mode.
        return flag == 2 ? investmentDetails != null : productDetail != null;
    }

    /**
     * Shows the total, current and yesterday's amounts once all of them are present.
     */
    void setAmounts(String total, String current, String yesterday) {
        // If any value is null or empty nothing is updated and the previous text stays. The total
        // gets no currency sign because its text is later passed as redeemable_amount and parsed
        // as a number on the redemption screen.
        if (!TextUtils.isEmpty(total) && !TextUtils.isEmpty(current) && !TextUtils.isEmpty(yesterday)) {
            totalAmountText.setText(total);
            currentAmountText.setText("¥" + current);
            yesterdayEarningsText.setText("¥" + yesterday);
        }
    }
}
