/*
 * Displays the activity_myjj_dialog layout and does nothing else. MyJJMoneyActivity opens it.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

/**
 * 关于借记币页面
 */
public class MyJJDialogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myjj_dialog);
	}

}
