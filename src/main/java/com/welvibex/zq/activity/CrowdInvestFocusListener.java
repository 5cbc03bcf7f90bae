/*
 * Forwards focus gains and losses of the bound view into
 * CrowdInvestActivity.onDeductionAllFocusChange, passing only the hasFocus flag; the injector
 * reference is kept alongside the activity.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class CrowdInvestFocusListener implements View.OnFocusChangeListener {


    final CrowdInvestActivity$$ViewInjector injector;

    final CrowdInvestActivity activity;

    CrowdInvestFocusListener(CrowdInvestActivity$$ViewInjector injector, CrowdInvestActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        activity.onDeductionAllFocusChange(hasFocus);
    }
}
