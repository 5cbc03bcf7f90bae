/*
 * Displays the task progress layout and adds no behaviour of its own beyond BaseActivity.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

public class TaskProgressActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_progress);
    }
}
