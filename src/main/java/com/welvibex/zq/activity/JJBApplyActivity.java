/*
 * Shows a balance passed in the "balance" float extra, formatted to two decimals, and opens
 * MainActivity with userloginflag 1 when go_next is tapped.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zhongqian.zq.R;

import java.text.DecimalFormat;

public class JJBApplyActivity extends BaseActivity{
    private TextView cashNumberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jinjia_coin);
        findViewById(R.id.go_next).setOnClickListener(this);
        cashNumberView = (TextView) findViewById(R.id.cash_number);
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener2(this));
        float cash_number = getIntent().getFloatExtra("balance",0);
        // One integer digit at least and two decimals: 3.5 shows as "3.50", and a missing extra
        // shows as "0.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        cashNumberView.setText(""+df.format(cash_number));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.go_next){
            startActivity(new Intent(JJBApplyActivity.this,MainActivity.class).putExtra("userloginflag",1));
        }
        // super.onClick runs for every click, after the go_next check.
        super.onClick(v);
    }


}
