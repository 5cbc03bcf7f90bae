/*
 * Inflates the activity_dialog_points layout on top of BaseActivity's setup and adds no other
 * behaviour.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

/**
 * 积分
 */
public class DiaLogPointsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_points);
    }
}
