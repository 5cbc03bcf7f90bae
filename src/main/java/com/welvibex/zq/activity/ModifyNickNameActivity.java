/*
 * Edits the nickname passed in the nick_name extra and, on a valid save, returns the trimmed text
 * to ModificationInfoActivity as a RESULT_OK result under the same key. The save view, editor
 * action, input filter and text watcher are wired to listener classes built around this activity,
 * while the clean and back buttons are handled in onClick.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.welvibex.zq.widget.ClearEditText;
import com.zhongqian.zq.R;

public class ModifyNickNameActivity extends BaseActivity implements
		View.OnClickListener {

	ClearEditText nickNameInput;
	private TextView saveButton;
	private ImageView backButton;
	private ImageView cleanButton;

	// Accepts the nickname only when its counted length is between 4 and 14
	static void saveNickName(ModifyNickNameActivity activity) {
		activity.nickNameInput.getText().toString().trim().getBytes();
		// The length comes from FormatUtils.getCharCount on the trimmed text, not from
		// String.length(); e.g. a count of 3 only shows nick_name_tips and keeps the screen open.
		int length = FormatUtils.getCharCount(activity.nickNameInput.getText().toString().trim());
		new StringBuilder().append(length);
		if (length >= 4 && length <= 14) {
			Intent intent = new Intent();
			intent.putExtra("nick_name", activity.nickNameInput.getText().toString().trim());
			intent.setClass(activity, ModificationInfoActivity.class);
			// -1 is Activity.RESULT_OK, the only result code ModificationInfoActivity applies.
			activity.setResult(-1, intent);
			ToastUtils.showToast(activity, R.string.nick_name_ok);
			activity.finish();
		} else {
			ToastUtils.showToast(activity, R.string.nick_name_tips);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_nick_name);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.modify_nick_name));
		View save = findViewById(R.id.save);
		save.setVisibility(View.VISIBLE);
		backButton = (ImageView)findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		cleanButton = (ImageView)findViewById(R.id.clean);
		cleanButton.setOnClickListener(this);
		nickNameInput = (ClearEditText) findViewById(R.id.input_name);
		saveButton = (TextView)findViewById(R.id.save);
		Intent intent = getIntent();
		String nickName = intent.getStringExtra("nick_name");
		// The placeholder that ModificationInfoActivity shows for an unset nickname becomes a hint
		// here, so it is never edited or saved as a real name.
		if (nickName.equals(getString(R.string.modification_nickname_tip))
				|| TextUtils.isEmpty(nickName)) {
			nickNameInput.setHint(R.string.modification_nickname_tip);
			nickNameInput.setText("");
		}else{ 
		nickNameInput.setText(nickName);
		// Places the cursor after the existing nickname.
		nickNameInput.setSelection(nickNameInput.getText().length());
		}
		saveButton.setOnClickListener(new NickNameClickListener(this));
		(nickNameInput)
				.setOnEditorActionListener(new ModifyNickNameEditorListener(this));
		(nickNameInput).setFilters(new InputFilter[] { new NickNameInputFilter(
				this) });
		(nickNameInput).addTextChangedListener(new NickNameTextWatcher(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	
		 // The clean button empties the field; back finishes without setting a result, so the
		 // caller keeps its old nickname.
		 if(view == cleanButton){
			 nickNameInput.setText("");
		 }
		 if(view == backButton){
			 finish();
		 }
	}


}
