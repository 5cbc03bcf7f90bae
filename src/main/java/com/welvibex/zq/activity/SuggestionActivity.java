/*
 * Collects free-text feedback limited by maxLength, 300. onCreate wires a text watcher around this
 * activity, builds the feedback API request once and keeps it in a field, and attaches a click
 * listener to the submit view. The back view finishes through FinishOnClickListener.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.util.NetworkStatusUtil;
import com.zhongqian.zq.R;

public class SuggestionActivity extends BaseActivity {
    int maxLength = 300;
    EditText suggestionText;
    TextView counter;
    ApiRequest request;
    NetworkStatusUtil.NetworkStatus networkStatus;
    CharSequence pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        counter = (TextView) findViewById(R.id.maximum);
        findViewById(R.id.btn_back).setOnClickListener(new FinishOnClickListener(this));
        suggestionText = (EditText) findViewById(R.id.suggestion_text);
        suggestionText.addTextChangedListener(new SuggestionTextWatcher(this));
        request = ApiFactory.request(ApiEnum.feedback, this);
        findViewById(R.id.go_next).setOnClickListener(new FeedbackClickListener(this));
        // The field starts empty, so the first prompt shows the full allowance of 300.
        counter.setText("还可以输入" + maxLength + "字");
    }
}
