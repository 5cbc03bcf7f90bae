/*
 * Handles the code check during registration. It re-enables the next button on both outcomes. On
 * success it shows a bottom-styled dialog with the server tips and a fixed warning that the code
 * can't be changed once confirmed, then asks whether to continue.
 */
package com.welvibex.zq.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.CheckCode;
import com.zhongqian.zq.R;

final class RegisterCodeCallback implements ApiCallback {
    final RegisterActivity activity;
    final String code;
    final String phone;

    RegisterCodeCallback(RegisterActivity registerActivity, String phone, String code) {
        this.activity = registerActivity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public final void onFailure(String str, int i) {
        // Re-enabled on failure too, so the user can try again.
        this.activity.nextButton.setEnabled(true);
        this.activity.toastIfAny(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        CheckCode checkCode = (CheckCode) obj;
        this.activity.nextButton.setEnabled(true);
        Dialog dialog = new Dialog(this.activity, R.style.DialogStyleBottom);
        dialog.setContentView(R.layout.dialog_register);
        ((TextView) dialog.findViewById(R.id.text)).setText(checkCode.getTips() + ",推广码确定后不能修改，请确认是否继续注册？");
        Button button = (Button) dialog.findViewById(R.id.cancel);
        Button confirmButton = (Button) dialog.findViewById(R.id.confirm);
        // Cancel only dismisses the dialog.
        button.setOnClickListener(new DialogDismissClickListener(this, dialog));
        // The confirm listener gets this callback and the dialog, so it can reach the phone and
        // code kept here.
        confirmButton.setOnClickListener(new RegisterConfirmClickListener(this, dialog));
        dialog.show();
    }
}
