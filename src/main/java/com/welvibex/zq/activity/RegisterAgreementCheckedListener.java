package com.welvibex.zq.activity;

import android.widget.CompoundButton;

/**
 * Makes the register screen's next button follow the agreement checkbox: enabled while checked and
 * disabled while unchecked.
 */
final class RegisterAgreementCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final RegisterActivity activity;

    RegisterAgreementCheckedListener(final RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean enabled)
    {
        this.activity.nextButton.setEnabled(enabled);
    }
}
