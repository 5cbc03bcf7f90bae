package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

/**
 * Static screen that only inflates activity_capacity_question. It is opened from both entry points
 * in MyPropertyActivity.
 */
public class CapacityQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capacity_question);
    }
}
