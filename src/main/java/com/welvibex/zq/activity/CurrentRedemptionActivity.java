/*
 * Shows a redemption result screen from its layout; the success and back buttons each hand off to
 * a listener that holds this activity.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

public class CurrentRedemptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_current_redemption);
        findViewById(R.id.success).setOnClickListener(new CurrentRedemptionInvestmentsClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new CurrentRedemptionBackClickListener(this));
        super.onCreate(savedInstanceState);
    }
}
