/*
 * Confirmation dialog opened from MyHualeActivity's loan list. bindView puts one Loan's amount,
 * term and rate into the huale_popup1 layout and routes both buttons to onClick. Cancel only
 * dismisses the dialog. Confirm calls LoanApi.acceptLoan for loanNum with 1 as its second
 * argument, and FeedBackCallback receives the result.
 */
package com.welvibex.zq.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.presenter.LoanApi;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.BaseCenterDialog;
import com.zhongqian.zq.R;

final class AbandonHualeDialog extends BaseCenterDialog {
    final MyHualeActivity.LoanAdapter owner;
    final String loanNum;
    final Loan loan;

    AbandonHualeDialog(MyHualeActivity.LoanAdapter loanadapter, Context context, String s, Loan loan)
    {
        super(context, R.layout.huale_popup1);
        owner = loanadapter;
        loanNum = s;
        this.loan = loan;
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.ok:
                // loading belongs to the owning activity and is set before the call, so further
                // taps send nothing while it stays true; this path leaves the dialog open.
                if(!owner.activity.loading)
                {
                    owner.activity.loading = true;
                    LoanApi.acceptLoan(loanNum, 1, new FeedBackCallback(this, owner.activity));
                }
                break;

        }
    }

    /**
     * The amount and term get a fixed suffix, so a time limit of 6 shows as "6" plus that suffix;
     * the rate goes through FormatUtils.formatTwoDecimals before "%" is added.
     */
    @Override
    public final void bindView(View view)
    {
        ((TextView)view.findViewById(R.id.amount)).setText((new StringBuilder()).append(loan.getAmount()).append("\u5143").toString());
        view.findViewById(R.id.cancel).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.title)).setText("\u786E\u8BA4\u653E\u5F03");
        view.findViewById(R.id.ok).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.period)).setText(String.format("%d\u4E2A\u6708", new Object[] {
            Integer.valueOf(loan.getTimeLimit())
        }));
        ((TextView)view.findViewById(R.id.rate)).setText((new StringBuilder()).append(FormatUtils.formatTwoDecimals(loan.getRate())).append("%").toString());
    }
}
