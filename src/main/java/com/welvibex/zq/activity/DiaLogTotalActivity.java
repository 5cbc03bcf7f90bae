package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

/**
 * Static screen that only inflates activity_dialog_total and has no logic of its own.
 */
public class DiaLogTotalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_total);
    }
}
