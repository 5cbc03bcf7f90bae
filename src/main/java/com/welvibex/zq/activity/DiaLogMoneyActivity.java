/*
 * Inflates the activity_dialog_money layout on top of BaseActivity's setup and adds no other
 * behaviour.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

public class DiaLogMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_money);
    }

}
