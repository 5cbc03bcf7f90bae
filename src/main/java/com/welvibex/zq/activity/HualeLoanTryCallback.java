/*
 * Handles the reply to a loan trial request on the loan screen. Both outcomes re-enable layout1,
 * and on success the reply's type chooses the next step.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.TryLoanDto;
import com.zhongqian.zq.R;

final class HualeLoanTryCallback extends ActivityCallback
{
    final HualeLoanActivity activity;

    HualeLoanTryCallback(final HualeLoanActivity activity, final Activity activity2)
    {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object o)
    {
        final TryLoanDto tryLoanDto = (TryLoanDto)o;
        // The control is re-enabled before the reply is checked, so a null reply still unlocks it.
        this.activity.findViewById(R.id.layout1).setEnabled(true);
        if (tryLoanDto != null)
        {
            // Type 0 asks whether to edit personal information: "no" goes to
            // HualeLoanReasonDialogListener and "yes" to StartUserDataEditListener. Types 1 and 4
            // show the server message. Type 2 opens HLUserDataEditActivity directly. Type 3 says a
            // loan is already in progress and another can't be requested. Type 5 asks for
            // real-name verification, and its button goes to BindBankCardClickListener. Any other
            // type does nothing.
            switch (tryLoanDto.getType())
            {
                case 0:
                {
                    new AlertDialog.Builder(this.activity).setMessage("是否需要修改个人信息？").setNegativeButton("否", new HualeLoanReasonDialogListener(this)).setPositiveButton("是", new StartUserDataEditListener(this)).create().show();
                    break;
                }
                case 1:
                {
                    this.activity.toastIfAny(tryLoanDto.getMsg());
                    break;
                }
                case 2:
                {
                    this.activity.startActivity(new Intent(this.activity, HLUserDataEditActivity.class));
                    break;
                }
                case 3:
                {
                    new AlertDialog.Builder(this.activity).setMessage("您在借款中，目前不能申请另一笔借款。").setNegativeButton("知道了", null).create().show();
                    break;
                }
                case 4:
                {
                    this.activity.toastIfAny(tryLoanDto.getMsg());
                    break;
                }
                case 5:
                {
                    new AlertDialog.Builder(this.activity).setMessage("您尚未进行实名认证，请先实名认证后再借款。").setPositiveButton("去实名认证", new BindBankCardClickListener(this)).create().show();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onFailure(final String s, final int n)
    {
        // A failure only unlocks the control; no message is shown here.
        this.activity.findViewById(R.id.layout1).setEnabled(true);
    }
}
