package com.welvibex.zq.activity;

import android.os.Bundle;

import com.zhongqian.zq.R;

/**
 * 关于我们
 * The company-intro row opens the "url" extra passed by HelpActivity; the website row opens the
 * company site in a browser.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.btn_back).setOnClickListener(new AboutUsBackListener(this));
        findViewById(R.id.text1).setOnClickListener(new AboutUsClickListener(this));
        findViewById(R.id.text2).setOnClickListener(new AboutUsWebsiteClickListener(this));
    }
}
