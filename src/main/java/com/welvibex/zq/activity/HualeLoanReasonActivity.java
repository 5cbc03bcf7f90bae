/*
 * Collects the loan purpose and an optional free-text reason, then opens the contract screen. The
 * purpose is picked in a single-choice dialog from REASONS. The amount, term and rate are
 * forwarded unchanged from this screen's own intent. The contract screen is started for request
 * code 0. When it returns RESULT_OK, this screen passes RESULT_OK to its own caller and finishes,
 * so a completed application closes the whole chain.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.page.ApiEndpoints;
import com.zhongqian.zq.R;

public class HualeLoanReasonActivity
        extends BaseActivity
        implements TextView.OnEditorActionListener {

    TextView periodView;
    private EditText reasonInput;
    /**
     * The position in this array decides the purpose code sent onward, which is position + 1, from
     * 1 to 6.
     */
    final static String REASONS[] = {"临时周转", "假日旅行", "报考证书", "3C产品", "购物消费", "其他"};
    /**
     * The confirmed purpose index; -1 means none has been confirmed yet.
     */
    int selectedReason = -1;
    /**
     * The item tapped in the open dialog, -1 until one is tapped. 确定 copies it into
     * selectedReason; 取消 leaves selectedReason as it was.
     */
    int checkedReason = -1;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.text1:

                reasonInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);

                // Reset so each dialog starts with nothing picked, matching the -1 preselection
                // passed to the dialog.
                checkedReason = -1;
                new AlertDialog.Builder(this).setTitle("借款用途").setSingleChoiceItems(REASONS, -1,
                        new HualeLoanReasonClickListener(this)).setNegativeButton("取消", null).setPositiveButton("确定", new
                        ReasonConfirmListener(this)).create().show();
                break;
            case R.id.layout1:

                Intent i = new Intent(this, HualeLoanContractActivity.class);
                i.putExtra("url", ApiEndpoints.getBaseUrlLegacy() + "open/toStatic?type=3");
                i.putExtra("title", "借款声明");
                // With no purpose confirmed, selectedReason is -1, so "0" is sent; otherwise the
                // code runs from "1" to "6".
                i.putExtra("use", "" + (selectedReason + 1));
                i.putExtra("amount", getIntent().getIntExtra("amount", 0));
                i.putExtra("expire", getIntent().getIntExtra("expire", 0));
                i.putExtra("rate", getIntent().getFloatExtra("rate", 0));
                // The reason extra is left out entirely when the box is empty, so the contract
                // screen reads null.
                if (!TextUtils.isEmpty(reasonInput.getText().toString())) {
                    i.putExtra("reason", reasonInput.getText().toString());
                }
                startActivityForResult(i, 0);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            reasonInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);
        }
        // Returning false lets the default IME action handling run as well.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huale_loan_reason);
        periodView = (TextView) findViewById(R.id.text1);
        periodView.setOnClickListener(this);
        reasonInput = (EditText) findViewById(R.id.edit);
        reasonInput.setOnEditorActionListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.layout1).setOnClickListener(this);
    }


}
