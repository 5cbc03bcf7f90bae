/*
 * Signature editor. The current signature arrives as the "signature" extra; if it equals the
 * modification_tip placeholder or is empty, the box starts blank with that tip as its hint,
 * otherwise it is filled with the cursor at the end. A remaining-characters label starts at 100
 * minus the text length. Saving goes through SignatureClickListener, and saveSignature returns the
 * trimmed text as the "signature" result and finishes.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.widget.EmojiEditText;
import com.zhongqian.zq.R;

public class SignatureActivity extends BaseActivity {

    private TextView saveButton;
    private ImageView backButton;
    EmojiEditText signatureInput;
    TextView maximumText;
    CharSequence signatureText;

    // 将输入的签名返回给上一个页面并关闭
    static void saveSignature(SignatureActivity activity) {
        Intent intent = new Intent();
        // Surrounding whitespace is trimmed, so an input of only spaces returns an empty
        // signature.
        intent.putExtra("signature", activity.signatureInput.getText().toString().trim());
        intent.setClass(activity, ModificationInfoActivity.class);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signeture);

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.signature));
        // The shared title bar's save action is made visible for this screen.
        findViewById(R.id.save).setVisibility(View.VISIBLE);

        maximumText = (TextView) findViewById(R.id.maximum);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.save);

        signatureInput = (EmojiEditText) findViewById(R.id.input_signature);
        String signatures = getIntent().getStringExtra("signature");

        if (signatures.equals(getString(R.string.modification_tip))
                || TextUtils.isEmpty(signatures)) {
            signatureInput.setHint(getString(R.string.modification_tip));
            signatureInput.setText("");
        } else {
            signatureInput.setText(signatures);
            signatureInput.setSelection(signatureInput.getText().length());
        }

        int length = signatureInput.getText().length();
        // The label counts down from 100; for example, a 30-character signature shows the input
        // text, then 70, then the word text.
        maximumText.setText(getString(R.string.input) + (100 - length) + getString(R.string.word));

        signatureInput.addTextChangedListener(new SignatureTextWatcher(this));

        signatureInput.setOnEditorActionListener(new SignatureEditorActionListener(this));

        saveButton.setOnClickListener(new SignatureClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // BaseActivity handles the click first; the back button then also finishes this activity.
        if (v == backButton) {
            finish();
        }
    }
}
