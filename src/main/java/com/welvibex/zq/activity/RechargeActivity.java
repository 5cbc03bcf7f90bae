/*
 * Recharge screen: it shows the user's bound card, balance and masked phone number, takes an
 * amount and a payment password, and asks the server for a recharge. onCreate wires the views and
 * input limits. onResume either fills the account details or opens BindBankCardActivity, then
 * fetches withdrawal status through requestData(0). A valid submit tap calls requestData(1) with
 * the amount and password. buildPayOrder turns the public keys and values arrays into a PayOrder,
 * so they must be filled before it runs. handlePayResult fills a TradeResultNode, hands it to
 * ResultActivity and closes this screen.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.TradeResultNode;
import com.welvibex.zq.dto.WithdrawStatus;
import com.welvibex.zq.dto.api.BindBankDto;
import com.welvibex.zq.payment.NameValuePairComparator;
import com.welvibex.zq.payment.PayOrder;
import com.welvibex.zq.payment.JsonUtils;
import com.welvibex.zq.util.DecimalInputHelper;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.PasswordEditText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhongqian.zq.R;

import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reassigned on every mode-0 requestData call; its result goes to BankCardInfoCallback.
     */
    private ApiRequest<WithdrawStatus> withdrawStatusRequest;
    private ImageView backButton;
    TextView limitText;
    private TextView instructionText;
    TextView submitButton;
    private PasswordEditText tradePassword;
    private TextView bankLimitView;

    EditText tradeNumberInput;

    TextView bankName;
    TextView bankCardNumber;
    ImageView bankIcon;
    BindBankDto bankInfo;

    /**
     * Reassigned on every mode-1 requestData call, and carries the entered amount and payment
     * password.
     */
    private ApiRequest<BindBankDto> rechargeUrlRequest;

    /**
     * Built once in the constructor around its own TradeResultNode, so that node lives as long as
     * the activity rather than one request.
     */
    Handler handler4;
    /**
     * Caches images in memory and on disk, and falls back to the clean drawable when the URI is
     * empty or the load fails.
     */
    DisplayImageOptions imageOptions;

    // payment order field names and their values, index by index
    public String[] keys;
    public String[] values;

    public RechargeActivity() {
        TradeResultNode tradeResultNode = new TradeResultNode();
        handler4 = new RechargeResultHandler(this, tradeResultNode);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.clean).showImageOnFail(R.drawable.clean).build();
    }

    /**
     * Fills the given node with the trade id, the amount and the result-screen strings, then opens
     * ResultActivity with it and activity_type 2. Finishing afterwards removes this form from the
     * back stack.
     */
    static void handlePayResult(RechargeActivity activity, String tradeId, TradeResultNode node, String amount) {
        node.setTradeId(tradeId);
        node.setTitle(activity.getString(R.string.trade_result));
        node.setSubHead(activity.getResources().getString(R.string.recharge_success));
        node.setTradeType(activity.getResources().getString(R.string.recharge_amount));
        node.setTradeAmount(amount);
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("node", node);
        intent.putExtra("activity_type", 2);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Walks keys and values as parallel arrays, reading values[i] for each keys[i], so values must
     * be at least as long as keys or the loop throws ArrayIndexOutOfBoundsException. Unknown names
     * are ignored and a repeated name keeps its last value: keys {"no_order","no_order"} with
     * values {"A","B"} leave no_order as B. The sign value is held aside during the loop and set
     * on the order after it.
     */
    static PayOrder buildPayOrder(RechargeActivity activity) {
        PayOrder order = new PayOrder();
        // Stays empty when no key is named sign, and the order then gets an empty sign.
        String sign = "";
        for (int i = 0; i < activity.keys.length; i++) {
            switch (activity.keys[i]) {
                case "oid_partner":
                    order.setOid_partner(activity.values[i]);
                    break;
                case "no_order":
                    order.setNo_order(activity.values[i]);
                    break;
                case "busi_partner":
                    order.setBusi_partner(activity.values[i]);
                    break;
                case "sign_type":
                    order.setSign_type(activity.values[i]);
                    break;
                case "notify_url":
                    order.setNotify_url(activity.values[i]);
                    break;
                case "name_goods":
                    order.setName_goods(activity.values[i]);
                    break;
                case "acct_name":
                    order.setAcct_name(activity.values[i]);
                    break;
                case "money_order":
                    order.setMoney_order(activity.values[i]);
                    break;
                case "sign":
                    sign = activity.values[i];
                    break;
                case "risk_item":
                    order.setRisk_item(activity.values[i]);
                    break;
                case "valid_order":
                    order.setValid_order(activity.values[i]);
                    break;
                case "user_id":
                    order.setUser_id(activity.values[i]);
                    break;
                case "dt_order":
                    order.setDt_order(activity.values[i]);
                    break;
                case "flag_modify":
                    order.setFlag_modify(activity.values[i]);
                    break;
                case "id_no":
                    order.setId_no(activity.values[i]);
                    break;
                case "card_no":
                    order.setCard_no(activity.values[i]);
                    break;
                default:
                    break;
            }
        }
        List pairs = JsonUtils.toNameValuePairs(order);
        if (pairs != null) {
            Collections.sort(pairs, new NameValuePairComparator());
            StringBuffer buffer = new StringBuffer();
            for (NameValuePair pair : (List<NameValuePair>) pairs) {
                if (pair.getValue() != null && !"".equals(pair.getValue()) && !pair.getName().equals("id_type")
                        && !pair.getName().equals("id_no") && !pair.getName().equals("acct_name")
                        && !pair.getName().equals("flag_modify") && !pair.getName().equals("user_id")
                        && !pair.getName().equals("no_agree") && !pair.getName().equals("card_no")
                        && !pair.getName().equals("test_mode")) {
                    buffer.append(pair.getName());
                    buffer.append("=");
                    buffer.append(pair.getValue());
                    buffer.append("&");
                }
            }
            if (buffer.toString().endsWith("&")) {
                buffer.substring(0, buffer.length() - 1);
            }
        }
        // the sign is taken as delivered by the server
        order.setSign(sign);
        return order;
    }

    @Override
    public void onClick(View v) {
        // Opens the bank-limit page in WebViewActivity, using the URL stored under bankLimitation
        // in the common text model.
        if (v == bankLimitView) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.bank_limit_info));
            intent.putExtra("url", application.getCommonTextModel().getUrl("bankLimitation"));
            startActivity(intent);
        } else if (v == submitButton) {
            String charge = tradeNumberInput.getText().toString().trim();
            // The amount is rejected when it is empty or equals the amount_zero resource text
            // exactly; in that case recharge_tip is shown and nothing is sent.
            if (!FormatUtils.isNullOrEmpty(charge) && !charge.equals(this.getString(R.string.amount_zero))) {
                String paymentPassword = tradePassword.getText().toString().trim();
                // The trimmed password must have at least eight characters; shorter input shows
                // payment_password_error and sends nothing.
                if (!FormatUtils.isNullOrEmpty(paymentPassword) && paymentPassword.length() >= 8) {
                    requestData(1, charge, paymentPassword);
                    // Disabled as soon as the request starts, so further taps cannot send a second
                    // recharge while it stays disabled.
                    submitButton.setEnabled(false);
                } else {
                    Toast.makeText(this, getString(R.string.payment_password_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.recharge_tip), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other view, such as the back button, falls through to BaseActivity's handling.
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_b);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.recharge));
        backButton = ((ImageView) findViewById(R.id.btn_back));
        backButton.setOnClickListener(this);
        limitText = (TextView) findViewById(R.id.text_limit);
        instructionText = ((TextView) findViewById(R.id.instruction));
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        bankName = (TextView) findViewById(R.id.bank_name);
        bankCardNumber = (TextView) findViewById(R.id.bank_card_number);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        tradeNumberInput = ((EditText) findViewById(R.id.trade_number));
        tradePassword = ((PasswordEditText) findViewById(R.id.trade_psw));
        bankLimitView = ((TextView) findViewById(R.id.bank_limit));
        bankLimitView.setOnClickListener(this);

        tradeNumberInput.setOnFocusChangeListener(new RechargeAmountFocusListener(this));

        String string = getResources().getString(R.string.recharge_payment_password_abc);
        SpannableString spannableString = new SpannableString(string);
        RechargeForgetPaymentPasswordSpan passwordClickListener = new RechargeForgetPaymentPasswordSpan(this);
        // Makes the last six characters of the instruction text clickable through
        // RechargeForgetPaymentPasswordSpan, so the resource string must be at least six
        // characters long or the start index goes negative.
        passwordClickListener.applyTo(instructionText, string, string.length() - 6,
                string.length());
        // Limits how many decimal places the amount field accepts.
        DecimalInputHelper.limitDecimals(tradeNumberInput);
        checkLogin = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user gets no account details and no status request.
        if (!application.getUserModel().hasLoggedIn()) {
            return;
        }
        // Card state 2 shows the masked phone number and the balance. Any other state opens
        // BindBankCardActivity, and the status request below still runs.
        if (application.getUserModel().getUser().getBankCardBound() == 2) {
            if (!"".equals(application.getUserModel().getUser().getPhoneNumber())) {
                StringBuffer stringBuffer = new StringBuffer(application.getUserModel().getUser().getPhoneNumber());
                // Replaces characters 3 to 7 with six asterisks, so 01234567890 becomes
                // 012******890. The number needs at least three characters, because
                // StringBuffer.replace throws when the start lies past the end.
                stringBuffer.replace(3, 8, "******");
                ((TextView) findViewById(R.id.phone_number)).setText(stringBuffer.toString());
            }
            if (!"".equals(String.valueOf(application.getUserModel().getAccount().getAvailableBalance()))) {
                ((TextView) findViewById(R.id.account_balance)).setText(FormatUtils.formatTwoDecimals
                        (application.getUserModel().getAccount().getAvailableBalance()) + getString(R.string.pay_unit));
            }
        } else {
            Intent intent = new Intent(this, BindBankCardActivity.class);
            startActivity(intent);
        }
        // Runs on every resume of a logged-in user, including the return from
        // BindBankCardActivity.
        requestData(0, "", "");
    }

    /**
     * Mode 0 fetches withdrawal status, mode 1 requests a recharge, and any other mode does
     * nothing. Each call builds a new request object instead of reusing the previous one.
     */
    private void requestData(int mode, String charge, String paymentPassword) {
        if (mode == 0) {
            withdrawStatusRequest = ApiFactory.typedRequest(ApiEnum.getwithdrawalstatus, new WithdrawStatusTypeToken2(this).getType(), this);
            withdrawStatusRequest.execute(new BankCardInfoCallback(this));
        }
        if (1 == mode) {
            // The loading indicator is shown only for the recharge request; the status request
            // runs without it.
            showLoading(true);
            rechargeUrlRequest = ApiFactory.typedRequest(ApiEnum.getrechargeurl, new BindBankDtoType(this).getType(), this);
            rechargeUrlRequest.put("paymentPassword", paymentPassword);
            rechargeUrlRequest.put("amount", charge);
            rechargeUrlRequest.execute(new RechargeCallback(this));
        }
    }
}
