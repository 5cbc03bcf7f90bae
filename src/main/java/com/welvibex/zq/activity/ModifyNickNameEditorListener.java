/*
 * Saves the nickname when the keyboard action id is 0 (IME_NULL, as sent for Enter) or 6
 * (IME_ACTION_DONE).
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class ModifyNickNameEditorListener implements TextView.OnEditorActionListener
{
    final ModifyNickNameActivity activity;

    ModifyNickNameEditorListener(final ModifyNickNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent)
    {
        if (n == 0 || n == 6)
        {
            ModifyNickNameActivity.saveNickName(this.activity);
        }
        // Returning false lets the platform's default handling of the action also run.
        return false;
    }
}
