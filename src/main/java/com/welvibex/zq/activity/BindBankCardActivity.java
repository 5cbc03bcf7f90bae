/*
 * Collects a bank card number for a user whose name and ID number come back from
 * IdentityVerifyActivity, then asks the server for bank-binding data. onCreate wires the views,
 * the agreement check box and two clickable hint spans. onClick dispatches on the tapped view and
 * validates the name and card number before sending a getbankcardurl request handled by
 * BindBankCallback. buildPayOrder and showTradeResult are static helpers: one turns key/value
 * arrays into a PayOrder, the other opens ResultActivity with a trade summary, and handler2 holds
 * a TradeResultHandler bound to this activity.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.TradeResultNode;
import com.welvibex.zq.dto.api.BindBankDto;
import com.welvibex.zq.payment.PayOrder;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.ClickableLinkSpan;
import com.zhongqian.zq.R;

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created by the field initializer, so it exists before onCreate and uses one TradeResultNode
     * for this activity instance.
     */
    Handler handler2 = new TradeResultHandler(this, new TradeResultNode());

    private ImageView backButton;

    private TextView nameText, idNumberText;

    private CheckBox agreeCheckBox;

    TextView submitButton;

    EditText cardNumberInput;

    private TextView hint1Text, hint2Text, bankLimitText;

    private FrameLayout frameLayout;

    private ImageView closeButton;

    /**
     * Held in a field so the request started by a submit tap stays referenced by the activity
     * after onClick returns; each submit replaces it.
     */
    private ApiRequest<BindBankDto> bindRequest;

    // Builds a PayOrder from parallel key/value arrays; the sign is applied last.
    static PayOrder buildPayOrder(String[] keys, String[] values) {
        PayOrder order = new PayOrder();
        String sign = "";
        // The loop runs over keys.length, so values must be at least as long as keys or values[i]
        // throws. Unknown keys hit default and are ignored, and a repeated key overwrites the
        // earlier value: keys {no_order, no_order} with values {A, B} leaves B.
        for (int i = 0; i < keys.length; i++) {
            switch (keys[i]) {
                case "oid_partner":
                    order.setOid_partner(values[i]);
                    break;
                case "no_order":
                    order.setNo_order(values[i]);
                    break;
                case "busi_partner":
                    order.setBusi_partner(values[i]);
                    break;
                case "sign_type":
                    order.setSign_type(values[i]);
                    break;
                case "notify_url":
                    order.setNotify_url(values[i]);
                    break;
                case "name_goods":
                    order.setName_goods(values[i]);
                    break;
                case "acct_name":
                    order.setAcct_name(values[i]);
                    break;
                case "money_order":
                    order.setMoney_order(values[i]);
                    break;
                case "sign":
                    sign = values[i];
                    break;
                case "risk_item":
                    order.setRisk_item(values[i]);
                    break;
                case "valid_order":
                    order.setValid_order(values[i]);
                    break;
                case "user_id":
                    order.setUser_id(values[i]);
                    break;
                case "dt_order":
                    order.setDt_order(values[i]);
                    break;
                case "flag_modify":
                    order.setFlag_modify(values[i]);
                    break;
                case "id_no":
                    order.setId_no(values[i]);
                    break;
                case "card_no":
                    order.setCard_no(values[i]);
                    break;
                default:
                    break;
            }
        }
        order.setSign(sign);
        return order;
    }

    /**
     * Fills the caller's node with the trade id and amount plus fixed success strings, opens
     * ResultActivity with activity_type 1 and finishes so Back skips the bind form.
     */
    static void showTradeResult(BindBankCardActivity activity, String tradeId, TradeResultNode node, String amount) {
        node.setTradeId(tradeId);
        node.setTitle(activity.getString(R.string.invest_money_sucess));
        node.setSubHead(activity.getResources().getString(R.string.card_identify_success));
        node.setTradeType(activity.getResources().getString(R.string.identify_money));
        node.setTradeAmount(amount);
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("node", node);
        intent.putExtra("activity_type", 1);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        // Branches compare view identity; any view not matched here, including the back button,
        // goes to BaseActivity's onClick.
        if (v == closeButton) {
            findViewById(R.id.tips).setVisibility(View.GONE);
        } else if (v == frameLayout) {
            startActivityForResult(new Intent(this, IdentityVerifyActivity.class), 1);
        } else if (v == bankLimitText) {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("title", getString(R.string.bank_limit_info)).putExtra("url", application.getCommonTextModel().getUrl("bankLimitation")));
        } else if (v == submitButton) {
            // A blank name is reported first; then a card number that is empty or under 16
            // characters after trimming is rejected, so a 15-digit number fails.
            if (FormatUtils.isNullOrEmpty(nameText.getText().toString())) {
                Toast.makeText(getApplicationContext(), getString(R.string.input_your_info), Toast.LENGTH_SHORT).show();

            } else if (FormatUtils.isNullOrEmpty(cardNumberInput.getText().toString().trim())
                    || cardNumberInput.getText().toString().trim().length() < 16) {
                Toast.makeText(getApplicationContext(), getString(R.string.input_right_bank_card_numb), Toast.LENGTH_SHORT).show();

            }else {
                // Disabled before the request so it cannot be sent twice; this method never
                // enables it again.
                submitButton.setEnabled(false);
                String updatePageParam = cardNumberInput.getText().toString().trim();
                String realName = nameText.getText().toString().trim();
                String idNumber = idNumberText.getText().toString().trim();
                showLoading(true);
                // The response type comes from BindBankTypeToken instead of a Class argument,
                // matching the ApiRequest<BindBankDto> field.
                bindRequest = ApiFactory.typedRequest(ApiEnum.getbankcardurl, new BindBankTypeToken(this).getType(), this);
                bindRequest.put("bankCardNumber", updatePageParam);
                bindRequest.put("realName", realName);
                bindRequest.put("idNumber", idNumber);
                new StringBuilder("updatePageParam---").append(updatePageParam).append("realName----").append(realName)
                        .append("idNumber----").append(idNumber);
                bindRequest.execute(new BindBankCallback(this));
            }
        } else
            super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.bind_bank_card));
        frameLayout = (FrameLayout) findViewById(R.id.whatever);
        // Tapping this frame opens IdentityVerifyActivity with request code 1, which
        // onActivityResult matches.
        frameLayout.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.name);
        idNumberText = (TextView) findViewById(R.id.id_number);
        hint1Text = (TextView) findViewById(R.id.hint1);
        hint2Text = (TextView) findViewById(R.id.hint2);
        bankLimitText = (TextView) findViewById(R.id.bank_limit);
        bankLimitText.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.cardNOSubmit);
        submitButton.setOnClickListener(this);
        cardNumberInput = (EditText) findViewById(R.id.inputCardNumber);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_box);
        closeButton = (ImageView) findViewById(R.id.notify_close);
        closeButton.setOnClickListener(this);
        cardNumberInput.setOnFocusChangeListener(new CardNumberFocusListener(this));
        findViewById(R.id.btn_back).setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        String hint1Full = getString(R.string.bankcard_hint1);
        String hint2Full = getString(R.string.mobile_payment_agreement);
        ClickableLinkSpan span1 = new CallHelpClickListener(this);
        ClickableLinkSpan span2 = new PaymentWebClickListener(this);
        // The hint1 link covers from six characters before the end up to but not including the
        // last character, so for a 20-character string it spans indices 14 to 19. The agreement
        // link covers everything from index 2 on, so both strings must be long enough for these
        // offsets.
        span1.applyTo(hint1Text, hint1Full, hint1Full.length() - 6, hint1Full.length() - 1);
        span2.applyTo(hint2Text, hint2Full, 2, hint2Full.length());
        checkLogin = true;
    }

    // IdentityVerifyActivity (request 1) hands back the name and ID number to show and submit.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data leaves the name unchanged, so submit keeps rejecting
        // a blank name.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            nameText.setText(data.getStringExtra("input_name"));
            idNumberText.setText(data.getStringExtra("input_id"));
        }
    }
}
