/*
 * Reacts to the investment-type radio group by storing the chosen type's label in the activity's
 * setId, then asking the presenter to recalculate the machine count for the current crowdfunding
 * id, amount, term and type.
 */
package com.welvibex.zq.activity;

import android.widget.RadioGroup;

import com.zhongqian.zq.R;

final class CrowdInvestTypeListener implements RadioGroup.OnCheckedChangeListener {
    final CrowdInvestActivity activity;

    CrowdInvestTypeListener(CrowdInvestActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int radioId) {
        // Any other id, such as -1 when nothing is checked, matches no case and leaves the
        // previous setId in place.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.typeA:
                this.activity.setId = this.activity.getString(R.string.A);
                break;
            case R.id.typeB:
                this.activity.setId = this.activity.getString(R.string.B);
                break;
            case R.id.typeC:
                this.activity.setId = this.activity.getString(R.string.C);
                break;
            case R.id.typeD:
                this.activity.setId = this.activity.getString(R.string.D);
                break;
        }
        // Resubmits on every change. Skipped when the amount field
        // is empty or not a whole number.
        int num;
        try {
            num = Integer.parseInt(this.activity.mNum.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Example: amount text "5" with typeB checked calls calcMachineCount with the funding id,
        // 5, the funding term and the R.string.B label.
        this.activity.presenter.calcMachineCount(this.activity.presenter.fundingInfo.getCrowdFundingId(), num, this.activity.presenter.fundingInfo.getTerm(), this.activity.setId);
    }
}
