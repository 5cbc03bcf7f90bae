/*
 * Lets the user edit a street address handed in by the caller and gives back the trimmed text as a
 * result. onCreate fills the input from the "address" extra and shows how many of 100 characters
 * remain. It then attaches a text watcher, an editor-action listener and a save click listener,
 * each built around this activity. returnAddress puts the address in the result, sets RESULT_OK
 * and finishes; the back button finishes with no result.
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

public class StreetAddrActivity extends BaseActivity {
    private TextView saveButton;
    private ImageView backButton;
    EmojiEditText addressInput;
    TextView counter;
    CharSequence pendingText;

    // Hands the entered address back to the caller and closes the screen.
    static void returnAddress(StreetAddrActivity activity) {
        Intent intent = new Intent();
        // Trimming drops spaces typed at either end, so an input of only spaces comes back as an
        // empty string.
        intent.putExtra("address", activity.addressInput.getText().toString().trim());
        // The result still goes to whichever activity started this one for a result; the component
        // set here only travels inside the returned intent.
        intent.setClass(activity, ModificationInfoActivity.class);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signeture);
        TextView title = ((TextView) findViewById(R.id.title));
        title.setText(getString(R.string.street_address));
        findViewById(R.id.save).setVisibility(View.VISIBLE);
        counter=(TextView) findViewById(R.id.maximum);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.save);
        addressInput = (EmojiEditText) findViewById(R.id.input_signature);
        String address = getIntent().getStringExtra("address");
        // A value equal to the not-set placeholder is treated like an empty one, so the
        // placeholder never appears as editable text and the hint shows instead.
        if (!address.equals(getString(R.string.not_set)) && !TextUtils.isEmpty(address)) {
            addressInput.setText(address);
            // Puts the cursor after the last character so typing continues the existing address.
            addressInput.setSelection(addressInput.getText().length());
        } else {
            addressInput.setHint(getString(R.string.street_address_tip));
            addressInput.setText("");
        }
        int wordLength = addressInput.getText().length();
        // Remaining count is 100 minus the current length; a 30-character address shows 70, and
        // the empty hint branch shows the full 100.
        counter.setText(getString(R.string.input) + (100 - wordLength) + getString(R.string.word));
        addressInput.addTextChangedListener(new StreetAddrInputWatcher(this));
        addressInput.setOnEditorActionListener(new StreetAddrEditorActionListener(this));
        saveButton.setOnClickListener(new StreetAddrClickListener(this));
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; every click is first passed to the base handler.
        if (v == backButton) {
            finish();
        }
    }
}
