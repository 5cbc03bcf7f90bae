/*
 * Fills InvestmentReturnActivity's expandable incomeList from a FutureIncomeDetail. A new
 * InvestmentTreeAdapter is built over the fixed entries and installed, then every group is
 * expanded. Loading is hidden on both outcomes. A null result or null fixed data leaves the list
 * as it was.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.InvestmentTreeAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.FutureIncomeDetail;

final class InvestmentReturnCallback implements ApiCallback {
    final InvestmentReturnActivity activity;

    InvestmentReturnCallback(InvestmentReturnActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        FutureIncomeDetail result = (FutureIncomeDetail)obj;
        activity.hideLoadingDialog();
        if (result != null && result.getFixed() != null)
        {
            obj = new InvestmentTreeAdapter(activity, result.getFixed(), activity.incomeList);
            activity.incomeList.setAdapter(((android.widget.ExpandableListAdapter) (obj)));
            // Groups are expanded only after setAdapter, because the list can only expand groups
            // its current adapter provides; with 3 groups, indices 0, 1 and 2 open.
            for (int i = 0; i < ((InvestmentTreeAdapter) (obj)).getGroupCount(); i++)
                activity.incomeList.expandGroup(i);

        }
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.toastIfAny(s);
        activity.hideLoadingDialog();
    }
}
