/*
 * Shows a nickname editor filled in from the "name" intent extra, with a button that clears it and
 * a back button that closes the screen. Editor actions are handed to ModifyUserNameEditorListener,
 * which receives this activity.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhongqian.zq.R;

/**
 * 修改用户资料：修改用户昵称
 */
public class ModifyUserNameActivity extends BaseActivity implements View.OnClickListener{
    private ImageView clearButton;
    EditText nameInput;
    private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);
        TextView textView=(TextView) findViewById(R.id.title);
        textView.setText(getString(R.string.modify_user_name));
        backButton= (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        clearButton= (ImageView) findViewById(R.id.clean);
        clearButton.setOnClickListener(this);
        nameInput= (EditText) findViewById(R.id.input_name);
        Intent intent=getIntent();
        String name=intent.getStringExtra("name");
        // If the extra is missing, getStringExtra returns null and TextView shows empty text.
        nameInput.setText(name);
        // Puts the cursor after the existing text so typing appends to the current name.
        nameInput.setSelection(nameInput.getText().length());
        nameInput.setOnEditorActionListener(new ModifyUserNameEditorListener(this));
    }
    @Override
    public void onClick(View v) {
        // The base class handles the tap first, then the view is compared by identity against the
        // stored buttons rather than by id.
        super.onClick(v);
        if(v==clearButton){
            //清空用户输入的昵称
            nameInput.setText("");
        }
        if(v==backButton){
            finish();
        }
    }
}
