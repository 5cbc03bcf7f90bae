/*
 * Withdrawal screen. On creation it fetches the user's withdrawal status and wires the province
 * and city spinners, the amount field and the instruction link to helper listener classes. On
 * submit it validates amount, trade password, balance and branch details, then posts a withdrawal
 * whose fields depend on that status. request(0) fetches the status and request(1) sends the
 * withdrawal, so the status must have arrived before a submit can go out. The shown balance is
 * refreshed from the user model on each resume.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welvibex.zq.adapter.ProvinceAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.TradeResultNode;
import com.welvibex.zq.dto.WithdrawStatus;
import com.welvibex.zq.dto.model.CityModel;
import com.welvibex.zq.util.DecimalInputHelper;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.PasswordEditText;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhongqian.zq.R;

/**
 * 提现
 *
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {
    Spinner citySpinner;
    private Spinner provinceSpinner;
    TextView submitButton;
    EditText amountInput;
    ImageView bankIcon;
    TextView bankName;
    TextView bankCardNumber;
    /**
     * Sent with the withdrawal only when withdrawStatus.isNeedCity(). Nothing in this class
     * assigns them, so they come from the listeners given this activity.
     */
    String bankProvinceCode;
    String bankCityCode;
    /**
     * Caches images in memory and on disk, and shows the clean drawable when a URI is empty or
     * loading fails.
     */
    DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.clean)
            .showImageOnFail(R.drawable.clean).build();
    private PasswordEditText tradePasswordInput;
    private TextView instructionText;
    private ImageView backButton;
    private EditText branchBankInput;
    private LinearLayout bankLayout;
    TextView feeText;
    ApiRequest<Balance> balanceRequest;
    ApiRequest<WithdrawStatus> withdrawStatusRequest;
    /**
     * Null until the status fetch delivers it; onClick refuses to submit while it is null because
     * request(1) reads it.
     */
    WithdrawStatus withdrawStatus;
    double amount;
    /**
     * Added to the entered amount when checking against the available balance.
     */
    double pendingAmount;

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. Each later
     * check assumes the earlier ones passed, and the submit goes out only when all of them pass.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            finish();
        } else if (v == submitButton) {
            String amountString = amountInput.getText().toString();
            double withdrawMoney = 0;
            // An unparsable string throws and leaves 0, which then fails the 0.01 minimum. For
            // example, "1.2.3" gives the input-money error, as does any value below one cent.
            try {
                withdrawMoney = Double.valueOf(amountString);
            } catch (Exception e) {
            }

            if (FormatUtils.isNullOrEmpty(amountString) || withdrawMoney < 0.01) {
                Toast.makeText(WithdrawalActivity.this, getString(R.string.error_input_money), Toast.LENGTH_SHORT).show();
                return;
            }

            // Rejects a blank password or one shorter than 8 characters before any balance check.
            if (FormatUtils.isEmpty(tradePasswordInput.getText().toString().trim()) || tradePasswordInput.getText().length() < 8) {
                Toast.makeText(WithdrawalActivity.this, getString(R.string.payment_password_error), Toast.LENGTH_SHORT).show();
                return;
            }

            // Example: with 100 available and 30 pending, entering 80 passes this check (80 ≤ 100)
            // but fails the next one (110 > 100).
            if (withdrawMoney > application.getUserModel().getAccount().getAvailableBalance()) {
                Toast.makeText(WithdrawalActivity.this, getString(R.string.withdraw_tips0), Toast.LENGTH_SHORT).show();
                return;
            }

            if ((withdrawMoney + pendingAmount) > application.getUserModel().getAccount().getAvailableBalance()) {
                Toast.makeText(WithdrawalActivity.this, getString(R.string.withdraw_tips0), Toast.LENGTH_SHORT).show();
                return;
            }

            // The branch name is required only while the bank block is visible.
            if (findViewById(R.id.linear_bank).getVisibility() == View.VISIBLE) {
                if (FormatUtils.isNullOrEmpty(branchBankInput.getText().toString().trim())) {
                    Toast.makeText(WithdrawalActivity.this, "请填入支行信息", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // request(1) calls withdrawStatus.isNeedCity(), so a missing status starts a fresh
            // fetch instead, and the user must tap again once it arrives.
            if (withdrawStatus == null) {
                Toast.makeText(WithdrawalActivity.this, "正在获取提现信息，请稍后重试", Toast.LENGTH_SHORT).show();
                request(0, 0.0);
                return;
            }

            request(1, withdrawMoney);
            // Disabled after sending so a second tap cannot post the same withdrawal while the
            // first is running.
            submitButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.withdraw));
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        bankLayout = ((LinearLayout) findViewById(R.id.linear_bank));
        feeText = (TextView) findViewById(R.id.fee);
        branchBankInput = ((EditText) findViewById(R.id.branch_bank_info_ET));
        instructionText = (TextView) findViewById(R.id.instruction);
        amountInput = (EditText) findViewById(R.id.withdraw_amount);
        tradePasswordInput = (PasswordEditText) findViewById(R.id.trade_psw);
        bankName = (TextView) findViewById(R.id.bank_name);
        bankCardNumber = (TextView) findViewById(R.id.bank_card_number);
        bankIcon = (ImageView) findViewById(R.id.bank_icon);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
        // The province list comes from CityModel.getLLProvinces(); the city spinner gets no
        // adapter here.
        ProvinceAdapter adapter = new ProvinceAdapter(WithdrawalActivity.this, CityModel.getLLProvinces());
        provinceSpinner.setAdapter(adapter);
        citySpinner = (Spinner) findViewById(R.id.spinner_city);

        // The status fetch starts right after the views are bound, so that withdrawStatus is
        // usually set before the user can submit.
        amountInput.setOnFocusChangeListener(new WithdrawalAmountFocusListener(WithdrawalActivity.this));
        // 获取提现信息
        request(0, 0.0);

        branchBankInput.setFilters(new InputFilter[]{new AmountInputFilter(WithdrawalActivity.this)});
        DecimalInputHelper.limitDecimals(amountInput);
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(WithdrawalActivity.this));
        citySpinner.setOnItemSelectedListener(new WithdrawalCitySelectedListener(WithdrawalActivity.this));

        String info = getString(R.string.withdrawal_abc);
        // The link offsets are counted back from the end of withdrawal_abc: for a 20-character
        // string they are 13 and 19.
        new WithdrawalForgetPasswordClickListener(WithdrawalActivity.this).applyTo(instructionText, info, info.length() - 7, info.length() - 1);

        amountInput.addTextChangedListener(new WithdrawalAmountTextWatcher(WithdrawalActivity.this));
    }

    /**
     * Runs on every resume, so the shown balance follows changes made while the screen was hidden;
     * it is formatted to two decimals and followed by the pay unit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.My_balance)).setText(FormatUtils.formatTwoDecimals(application.getUserModel().getAccount().getAvailableBalance())
                + getString(R.string.pay_unit));
    }

    /**
     * tag 0 fetches the withdrawal status and ignores amt; tag 1 posts a withdrawal of amt; any
     * other tag does nothing.
     */
    private void request(int tag, double amt) {
        if (tag == 0) {
            withdrawStatusRequest = ApiFactory.typedRequest(ApiEnum.getwithdrawalstatus, new WithdrawStatusTypeToken(WithdrawalActivity.this)
                    .getType(), this);
            withdrawStatusRequest.execute(new WithdrawalCallback(WithdrawalActivity.this));
        } else if (tag == 1) {
            // The loading indicator is shown only for the withdrawal post, not for the status
            // fetch.
            showLoading(true);
            balanceRequest = ApiFactory.typedRequest(ApiEnum.withdrawal, new BalanceTypeToken(WithdrawalActivity.this).getType(), this);
            balanceRequest.put("amount", amt);
            // The password is trimmed the same way as in the onClick check, so the sent value
            // matches the one validated.
            balanceRequest.put("paymentPassword", tradePasswordInput.getText().toString().trim());
            // Province code, city code and branch name are sent only when the status asks for
            // them; withdrawStatus must be non-null by this point.
            if (withdrawStatus.isNeedCity()) {
                balanceRequest.put("bankProvinceCode", bankProvinceCode);
                balanceRequest.put("bankCityCode", bankCityCode);
                balanceRequest.put("bankName", branchBankInput.getText().toString().trim());
            }
            // A fresh result node is made for each submit and handed to the callback with the
            // reply.
            TradeResultNode node = new TradeResultNode();
            balanceRequest.execute(new WithdrawalResultCallback(WithdrawalActivity.this, node));
        }
    }
}
