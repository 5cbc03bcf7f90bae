/*
 * Edits the hobbies text. onCreate loads the "hobbihes" extra into the input, or shows the hint
 * when the extra is empty or equals the hint string. It shows how many of maxLength characters
 * remain and attaches a length watcher and an editor-action listener. Save returns the trimmed
 * text under the same key with RESULT_OK. Back finishes without setting a result.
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

/**
 * 爱好
 */
public class HobbihesActivity extends BaseActivity {
	EmojiEditText hobbyInput;
	TextView maximumText;
	CharSequence hintText;

	private TextView saveButton;
	private ImageView backButton;

	int maxLength = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hobbihes);

		((TextView) findViewById(R.id.title)).setText(getString(R.string.hobbhies));
		findViewById(R.id.save).setVisibility(View.VISIBLE);


		maximumText = (TextView) findViewById(R.id.maximum);
		saveButton = (TextView) findViewById(R.id.save);
		saveButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		hobbyInput = (EmojiEditText) findViewById(R.id.input_hobbihes);

		String hobbhies = getIntent().getStringExtra("hobbihes");
		// The extra must not be null: equals is called on it before the emptiness check runs.
		if (hobbhies.equals(getString(R.string.bobbihes_tip)) || TextUtils.isEmpty(hobbhies)) {
			hobbyInput.setHint(getString(R.string.bobbihes_tip));
			hobbyInput.setText("");
		} else {
			hobbyInput.setText(hobbhies);
			hobbyInput.setSelection(hobbyInput.getText().length());
		}

		int length = hobbyInput.getText().length();
		// The remaining count is maxLength minus the current length. For example, a 30-character
		// text shows 70.
		maximumText.setText(getString(R.string.input) + (maxLength - length) + getString(R.string.word));

		hobbyInput.addTextChangedListener(new HobbyLengthTextWatcher(this));
		hobbyInput.setOnEditorActionListener(new HobbyEditorActionListener(this));
	}

	final void saveAndFinish() {
		Intent intent = new Intent();
		// The text is trimmed, so leading and trailing spaces are never returned to the caller.
		intent.putExtra("hobbihes", hobbyInput.getText().toString().trim());
		intent.setClass(this, ModificationInfoActivity.class);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == backButton) {
			finish();
		}
		if (v == saveButton) {
			saveAndFinish();
		}
	}
}
