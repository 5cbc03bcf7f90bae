/*
 * Runs a search of followed users from the keyboard's search or done action, after checking the
 * query length.
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class SelectContactEditorListener implements android.widget.TextView.OnEditorActionListener {
    final SelectContactActivity activity;

    SelectContactEditorListener(SelectContactActivity selectcontactactivity) {
        activity = selectcontactactivity;
    }

    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        // 3 and 6 are EditorInfo.IME_ACTION_SEARCH and IME_ACTION_DONE; other actions return false
        // for default handling.
        if ((actionId == 3) || (actionId == 6)) {
            // The allowed length is 4 to 14 inclusive: "abc" (3) toasts and "abcd" (4) searches.
            // Returning true consumes the action in both cases.
            if ((textview.getText().length() < 4) || (textview.getText().length() > 14)) {
                ToastUtils.showToast(activity, R.string.search_nickname_length);
                return true;
            }
            activity.presenter.searchFollowings(activity.firstSearchEdit.getText().toString(), false);
            return true;
        }
        return false;
    }
}
