/*
 * Recomputes the invest screen after each edit: every text change calls onNumChage on the
 * activity, while the before and after hooks do nothing.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CrowdInvestTextWatcher implements TextWatcher {

    final CrowdInvestActivity$$ViewInjector injector;

    final CrowdInvestActivity activity;

    CrowdInvestTextWatcher(CrowdInvestActivity$$ViewInjector injector, CrowdInvestActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, paste or deletion, so the activity sees the field's new content
        // before afterTextChanged fires.
        activity.onNumChage();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
