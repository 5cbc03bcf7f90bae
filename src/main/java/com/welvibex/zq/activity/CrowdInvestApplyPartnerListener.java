/*
 * Switches the apply screen by partner choice: the sales phone row is shown for is_partnar, and
 * mMyWhere is shown for no_partnar. After either button is picked, exactly one of the two views is
 * visible.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.zhongqian.zq.R;

final class CrowdInvestApplyPartnerListener implements RadioGroup.OnCheckedChangeListener {
    final CrowdInvestApplyActivity activity;

    CrowdInvestApplyPartnerListener(CrowdInvestApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // With no button checked, the id is -1, neither branch matches and both views keep their
        // state.
        if (group.getCheckedRadioButtonId() == R.id.is_partnar) {
            this.activity.mRelativeSalesPhone.setVisibility(View.VISIBLE);
            this.activity.mMyWhere.setVisibility(View.GONE);
        } else if (group.getCheckedRadioButtonId() == R.id.no_partnar) {
            this.activity.mRelativeSalesPhone.setVisibility(View.GONE);
            this.activity.mMyWhere.setVisibility(View.VISIBLE);
        }
    }
}
