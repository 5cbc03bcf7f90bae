/*
 * Reports every edit of the deduction field to CrowdInvestActivity.onTextChage, so the activity
 * reacts as the user types.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class DeductionTextWatcher implements TextWatcher
{
    final CrowdInvestActivity$$ViewInjector viewInjector;
    final CrowdInvestActivity activity;

    DeductionTextWatcher(final CrowdInvestActivity$$ViewInjector injector, final CrowdInvestActivity activity)
    {
        this.viewInjector = injector;
        this.activity = activity;
    }
    
    /**
     * This runs for each change, including deletions and pastes. The before and after hooks stay
     * empty, so onTextChage is the only effect of an edit.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        this.activity.onTextChage();
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    
    @Override
    public final void afterTextChanged(Editable s)
    {
    }
}
