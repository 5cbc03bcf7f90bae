/*
 * Collects a name and an ID number and checks them in order: name not blank, ID not blank, ID at
 * least 18 characters, then IdCardUtils.isValidIdNumber. The first failed check shows a toast and
 * leaves the screen open. When all checks pass, the trimmed name and ID go back to the caller as
 * input_name and input_id with RESULT_OK, and the screen closes. The result intent names
 * BindBankCardActivity, but it is only handed to setResult and is never started. Each input's
 * background also switches between focused and normal drawables as focus moves.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.IdCardUtils;
import com.zhongqian.zq.R;

public class IdentityVerifyActivity extends BaseActivity implements View.OnClickListener {

	EditText nameInput;
	EditText idInput;
	private TextView submitButton;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identity_verify);
		TextView title =  (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.identity_verify));
		nameInput = (EditText) findViewById(R.id.input_name);
		idInput = (EditText) findViewById(R.id.input_id);
		submitButton = (TextView) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

        /*当EditText获得焦点/失去焦点时，切换下边框的颜色*/
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameInput.setBackgroundResource(R.drawable.edittext_focused);
                } else {
                    nameInput.setBackgroundResource(R.drawable.edittext_normal);
                }
            }
        });
        idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    idInput.setBackgroundResource(R.drawable.edittext_focused);
                } else {
                    idInput.setBackgroundResource(R.drawable.edittext_normal);
                }
            }
        });
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference rather than by id; any other click does nothing.
		if (v == submitButton) {
			if (FormatUtils.isNullOrEmpty(nameInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), getString(R.string.input_your_name), Toast.LENGTH_SHORT).show();
			} else if (FormatUtils.isNullOrEmpty(idInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), getString(R.string.input_your_id_number), Toast.LENGTH_SHORT).show();
			} else if (idInput.getText().length() < 18) {
				Toast.makeText(getApplicationContext(), getString(R.string.id_number_error), Toast.LENGTH_SHORT).show();
			} else if (!IdCardUtils.isValidIdNumber(idInput.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), getString(R.string.id_number_error), Toast.LENGTH_SHORT).show();
			} else {
				Intent data = new Intent(IdentityVerifyActivity.this, BindBankCardActivity.class);
				data.putExtra("input_name", nameInput.getText().toString().trim());
				data.putExtra("input_id", idInput.getText().toString().trim());
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (v == backButton) {
			finish();
		}
	}

}
