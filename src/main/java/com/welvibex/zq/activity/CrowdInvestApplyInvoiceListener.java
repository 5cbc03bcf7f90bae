/*
 * Shows the invoice title field and the view R.id.view only while "is invoice" is checked. Both
 * are set to GONE when "no invoice" is checked, so they also give up their layout space.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.zhongqian.zq.R;

final class CrowdInvestApplyInvoiceListener implements RadioGroup.OnCheckedChangeListener {
    final CrowdInvestApplyActivity activity;

    CrowdInvestApplyInvoiceListener(CrowdInvestApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id rather than checkedId. With nothing checked the id is -1,
        // neither branch runs and visibility stays as it was.
        if (group.getCheckedRadioButtonId() == R.id.is_invoice) {
            this.activity.mNvoiceTitle.setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.view).setVisibility(View.VISIBLE);
        } else if (group.getCheckedRadioButtonId() == R.id.no_invoice) {
            this.activity.mNvoiceTitle.setVisibility(View.GONE);
            this.activity.findViewById(R.id.view).setVisibility(View.GONE);
        }
    }
}
