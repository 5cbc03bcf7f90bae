/*
 * Handles the reply to a loan contract application. Success closes the contract screen with
 * RESULT_OK and opens the shared result screen with its text, a jump target and a return target.
 * Failure re-enables both buttons and shows the error.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;

import com.welvibex.zq.api.page.ActivityCallback;

final class LoanContractApplyCallback extends ActivityCallback {

    final HualeLoanContractActivity activity;

    LoanContractApplyCallback(HualeLoanContractActivity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // -1 is RESULT_OK, which the screen that started this one receives.
        activity.setResult(-1);
        activity.finish();
        // Starting the result screen after finish still works, because the finishing activity
        // stays a valid context until it is destroyed.
        Intent intent = new Intent(activity, UniversalResultActivity.class);
        intent.putExtra("title", "借款受理");
        intent.putExtra("message1", "借款申请已受理");
        intent.putExtra("message2", "若审核通过，我们将以短信方式通知您。");
        intent.putExtra("message3", "查看借款管理>>");
        intent.putExtra("jump", "mine/loanManagement");
        intent.putExtra("return", "mine");
        activity.startActivity(intent);
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
        // Both buttons are enabled again so the user can retry the application.
        activity.confirmButton.setEnabled(true);
        activity.cancelButton.setEnabled(true);
        activity.toastIfAny(errorMessage);
    }
}
