/*
 * Stores the "user_id" extra in userId and sets no layout of its own beyond what BaseActivity
 * does.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;

public class UserHomePageActivity extends BaseActivity {


    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId=getIntent().getStringExtra("user_id");
    }
}
