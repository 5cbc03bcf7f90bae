/*
 * Makes the submit button follow the checkbox exactly: checked enables it and unchecked disables
 * it, so the apply form can be sent only while the box is ticked.
 */
package com.welvibex.zq.activity;

import android.widget.CompoundButton;

final class InvestApplyCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final InvestApplyActivity activity;

    InvestApplyCheckedListener(final InvestApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b)
    {
        if (b)
        {
            this.activity.submitButton.setEnabled(true);
        }
        else
        {
            this.activity.submitButton.setEnabled(false);
        }
    }
}
