/*
 * Shows a contract web page with a cancel/confirm bar added to its holder view. Confirm disables
 * both buttons and sends the loan application. The application is built from the extras the reason
 * screen passes in: amount, term ("expire"), rate, purpose code ("use") and optional reason text.
 * The result goes to LoanContractApplyCallback. Cancel closes the screen.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ApiCall;
import com.zhongqian.zq.R;

public class HualeLoanContractActivity
    extends WebViewActivity
{

    protected View cancelButton;
    protected View confirmButton;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn1:
                finish();
                break;
            case R.id.btn2:
            {
                Intent i = getIntent();
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);
                LoanContractApplyCallback loanCb = new LoanContractApplyCallback(this, this);
                ApiCall apiCallLoan = new ApiCall<>(ApiEnum.loan);
                // amount and rate arrive as int and float extras but are sent as doubles. A
                // missing amount, term or rate extra is sent as 0.
                apiCallLoan.put("amount", (double) i.getIntExtra("amount", 0));
                apiCallLoan.put("timeLimit", i.getIntExtra("expire", 0));
                apiCallLoan.put("rate", (double) i.getFloatExtra("rate", 0));
                apiCallLoan.put("use", i.getStringExtra("use"));
                // Null when the user typed no reason, because the reason screen only adds this
                // extra for non-empty text.
                apiCallLoan.put("reason", i.getStringExtra("reason"));
                apiCallLoan.execute(loanCb);
                break;
            }
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View c = LayoutInflater.from(this).inflate(R.layout.layout_huale_loan_contract, null);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        c.setLayoutParams(rlp);
        ((ViewGroup) findViewById(R.id.holder)).addView(c);
        cancelButton = c.findViewById(R.id.btn1);
        confirmButton = c.findViewById(R.id.btn2);

        c.findViewById(R.id.btn1).setOnClickListener(this);
        c.findViewById(R.id.btn2).setOnClickListener(this);
    }


}
