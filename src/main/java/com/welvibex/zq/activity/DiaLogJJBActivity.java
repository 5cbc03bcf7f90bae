/*
 * Shows a fixed explanation screen from its layout, with no other logic.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

public class DiaLogJJBActivity extends BaseActivity {
    /**
     * 什么是竞金币弹出页
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_jjb);


    }
}
