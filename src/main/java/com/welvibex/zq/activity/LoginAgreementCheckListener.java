/*
 * Ties LoginOrRegisterActivity's submit button to a check box: checking enables it and unchecking
 * disables it, so submitting is possible only while the box is checked.
 */
package com.welvibex.zq.activity;

import android.widget.CompoundButton;

final class LoginAgreementCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final LoginOrRegisterActivity activity;

    LoginAgreementCheckListener(LoginOrRegisterActivity loginorregisteractivity)
    {
        activity = loginorregisteractivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.submitButton.setEnabled(flag);
    }
}
