/*
 * Replaces MyHualeActivity's loan list with the page a list request returns, sets the total, and
 * refreshes the adapter. The first loan also decides hasCredit.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.Loan;
import com.welvibex.zq.dto.api.PageDto;

final class MyHualeLoanListCallback extends ActivityCallback
{
    final MyHualeActivity activity;

    MyHualeLoanListCallback(final MyHualeActivity activity, final Activity activity2)
    {
        super(activity2);
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Object o)
    {
        final PageDto pageDto = (PageDto)o;
        if (pageDto != null && pageDto.getDataList() != null)
        {
            if (pageDto.getDataList().size() == 0)
            {
                this.activity.hasCredit = true;
            }
            else
            {
                // hasCredit is true when the list is empty, or when the first loan's status is not
                // 10, 13, 20, 30, 31, 40 or 41. A status of 13 gives false, 15 gives true, and a
                // null first item gives false.
                this.activity.hasCredit = pageDto.getDataList().get(0) != null && (((Loan)pageDto.getDataList().get(0)).getStatus() != 10 && ((Loan)pageDto.getDataList().get(0)).getStatus() != 13 && ((Loan)pageDto.getDataList().get(0)).getStatus() != 20 && ((Loan)pageDto.getDataList().get(0)).getStatus() != 30 && ((Loan)pageDto.getDataList().get(0)).getStatus() != 31 && ((Loan)pageDto.getDataList().get(0)).getStatus() != 40 && ((Loan)pageDto.getDataList().get(0)).getStatus() != 41);
            }
            // Clearing before addAll makes each reply replace the list instead of appending to it.
            this.activity.loanList.clear();
            this.activity.loanTotal = pageDto.getTotal();
            this.activity.loanList.addAll(pageDto.getDataList());
            this.activity.adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * A failure leaves the current list and flags as they are.
     */
    @Override
    public final void onFailure(final String s, final int n)
    {
    }
}
