/*
 * Reuses the contract page and its bottom bar, but confirm accepts an existing order via
 * LoanApi.acceptLoan with the order_id extra. Back and cancel both just close the screen.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.presenter.LoanApi;
import com.zhongqian.zq.R;

public class HualeLoanContract2Activity
    extends HualeLoanContractActivity
{

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn1:
                finish();
                break;
            case R.id.btn2:
                // Only confirm is disabled; cancel stays usable while the request runs.
                confirmButton.setEnabled(false);
                LoanApi.acceptLoan(getIntent().getStringExtra("order_id"), 0, new
                        HualeLoanContractCallback
                                (this, this));
                break;
            default:
                super.onClick(v);
                break;
        }
    }


}
