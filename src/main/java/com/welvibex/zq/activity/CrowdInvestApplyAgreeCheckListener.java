/*
 * Forwards the agreement checkbox state to the apply activity's agreeChecked.
 */
package com.welvibex.zq.activity;

import android.widget.CompoundButton;

final class CrowdInvestApplyAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CrowdInvestApplyActivity$$ViewInjector viewInjector;
    final CrowdInvestApplyActivity activity;

    CrowdInvestApplyAgreeCheckListener(CrowdInvestApplyActivity$$ViewInjector activity$$ViewInjector, CrowdInvestApplyActivity activity) {
        this.viewInjector = activity$$ViewInjector;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        // Runs on every state change, including one made by setChecked in code, so agreeChecked
        // gets true when checked and false when cleared.
        this.activity.agreeChecked(isChecked);
    }
}
