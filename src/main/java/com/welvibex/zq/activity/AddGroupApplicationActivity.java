/*
 * The presenter is built with this activity as its GroupApplicationView. onCreate shows loading
 * and asks for the application's details, passing the presenter both to the request and to its
 * ProcessApplicationCallback. Once showApplication has filled in the applicant, group and message,
 * the agree and refuse buttons are turned on. Each button sends its action code through
 * processApplication, and showResult turns that same code back into a toast.
 */
package com.welvibex.zq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.GroupApplication;
import com.welvibex.zq.presenter.GroupEnterApplicationPresenter;
import com.welvibex.zq.presenter.ProcessApplicationCallback;
import com.welvibex.zq.view.GroupApplicationView;
import com.zhongqian.zq.R;

/**
 * 入群申请审批: opened from a group or club approval notice with the "application_id" extra. The
 * administrator agrees (btn1) or refuses (btn2); the answer closes the screen.
 */
public class AddGroupApplicationActivity extends BaseActivity implements GroupApplicationView {

    /**
     * These action codes are passed to processApplication and compared again in showResult.
     */
    static final int ACTION_AGREE = 1;
    static final int ACTION_REFUSE = 2;

    GroupEnterApplicationPresenter presenter;
    String applicationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_application);
        // The id is used both to load the details and to send the answer.
        applicationId = getIntent().getStringExtra("application_id");
        presenter = new GroupEnterApplicationPresenter(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.btn2).setOnClickListener(this);
        showLoading();
        ApiRequest request = ApiFactory.request(ApiEnum.seeGroupApplicationDetail, GroupApplication.class, presenter);
        request.put("applicationId", applicationId);
        request.execute(new ProcessApplicationCallback(presenter));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn1:
                // The third argument is null for both answers.
                presenter.processApplication(applicationId, ACTION_AGREE, null);
                break;
            case R.id.btn2:
                presenter.processApplication(applicationId, ACTION_REFUSE, null);
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showApplication(GroupApplication application) {
        ((TextView) findViewById(R.id.text_name)).setText("申请人：" + application.getApplicant().getNickname());
        ((TextView) findViewById(R.id.text_group_name)).setText("申请加入：" + application.getGroupName());
        ((TextView) findViewById(R.id.text_message)).setText("附言：" + application.getMessage());
        // The buttons are turned on only after the details are shown.
        findViewById(R.id.btn1).setEnabled(true);
        findViewById(R.id.btn2).setEnabled(true);
    }

    @Override
    public void showError(String msg) {
        toastIfAny(msg);
    }

    /**
     * The buttons stay disabled while an answer is being sent.
     */
    @Override
    public void showEmpty() {
        findViewById(R.id.btn1).setEnabled(false);
        findViewById(R.id.btn2).setEnabled(false);
    }

    @Override
    public void showResult(int action) {
        // Any code other than ACTION_AGREE shows the refusal text, so 2 gives "已拒绝该申请".
        toastIfAny(action == ACTION_AGREE ? "已同意该申请" : "已拒绝该申请");
        finish();
    }
}
