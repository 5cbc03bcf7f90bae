/*
 * The group id is read once in onCreate. Submit sends makeGroupApplication with that id and the
 * trimmed message. On success the screen toasts, sets RESULT_OK and closes. On failure it toasts
 * the server message and turns the submit button back on so the user can try again.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.zhongqian.zq.R;

/**
 * 入团验证: applies to join the group in the "group_id" extra with a short message. RESULT_OK
 * tells the search lists that the application was sent.
 */
public class AddGroupActivity extends BaseActivity {

    /**
     * Taken from the extra without a check and sent as it is, even when null.
     */
    String groupId;
    EditText messageEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        groupId = getIntent().getStringExtra("group_id");
        messageEdit = (EditText) findViewById(R.id.input);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // The button stays disabled until the server answers, so one tap sends one
                // application.
                v.setEnabled(false);
                showLoading(true);
                // The request is bound to this activity.
                ApiRequest request = ApiFactory.request(ApiEnum.makeGroupApplication, this);
                request.put("groupId", groupId);
                // Surrounding spaces are removed, so "  hello " is sent as "hello". An empty
                // message is still sent.
                request.put("message", messageEdit.getText().toString().trim());
                request.execute(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoadingDialog();
                        toastIfAny("申请已发送，请等待管理员审核");
                        // The result is set before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        hideLoadingDialog();
                        toastIfAny(message);
                        // The view is found again by id because the clicked view is not visible
                        // inside this anonymous callback.
                        findViewById(R.id.btn_submit).setEnabled(true);
                    }
                });
                break;
        }
    }
}
