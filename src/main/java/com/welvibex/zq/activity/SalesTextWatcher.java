/*
 * Passes each edit of a watched text field to the crowd-invest apply activity's salesChanged.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SalesTextWatcher implements TextWatcher {
    final CrowdInvestApplyActivity$$ViewInjector injector;
    final CrowdInvestApplyActivity activity;

    SalesTextWatcher(CrowdInvestApplyActivity$$ViewInjector crowdinvestapplyactivity$$viewinjector, CrowdInvestApplyActivity crowdinvestapplyactivity) {
        injector = crowdinvestapplyactivity$$viewinjector;
        activity = crowdinvestapplyactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Runs on every change with the field's full current text, not only the inserted part: typing
     * 5 after 12 passes 125. The before and after hooks do nothing.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.salesChanged(charSequence);
    }
}
