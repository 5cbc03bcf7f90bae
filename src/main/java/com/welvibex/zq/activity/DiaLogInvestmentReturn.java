/*
 * Shows a fixed investment return screen from its layout, with no other logic.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

/**
 * 投资回报
 */
public class DiaLogInvestmentReturn extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_return);
    }

}
