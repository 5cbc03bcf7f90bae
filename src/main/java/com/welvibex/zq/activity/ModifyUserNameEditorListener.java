/*
 * Closes the name editor when the keyboard's enter or done action fires, and returns the trimmed
 * name to the caller as a result extra.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ModifyUserNameEditorListener implements android.widget.TextView.OnEditorActionListener {
    final ModifyUserNameActivity activity;

    ModifyUserNameEditorListener(ModifyUserNameActivity modifyusernameactivity) {
        activity = modifyusernameactivity;
    }

    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        // Only IME_NULL (the enter key) and action 6, EditorInfo.IME_ACTION_DONE, go on; any other
        // action returns false and is left to default handling.
        if (actionId != EditorInfo.IME_NULL) {
            if (actionId != 6) {
                return false;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("name", activity.nameInput.getText().toString().trim());
        intent.setClass(activity, ModificationInfoActivity.class);
        // -1 is Activity.RESULT_OK, so a caller checking for success finds the new name under the
        // "name" extra.
        activity.setResult(-1, intent);
        activity.finish();
        return false;
    }
}
