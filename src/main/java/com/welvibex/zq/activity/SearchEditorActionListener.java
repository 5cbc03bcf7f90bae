/*
 * Editor action listener for the contact search box. On search or done it checks the query length
 * and, if that passes, searches followers through the presenter.
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SelectContactActivity activity;

    SearchEditorActionListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 回车按钮有可能映射为IME_ACTION_SEARCH或者IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {

            // Lengths from 4 to 14 characters are accepted; for example 3 characters gives the
            // length toast and 4 starts a search.
            if (view.getText().length() < 4 || view.getText().length() > 14) {
                ToastUtils.showToast(activity, R.string.search_nickname_length);
                // Returning true on both branches consumes the action, so the keyboard's default
                // handling does not run.
                return true;
            } else {

                // The query is read from secondSearchEdit, while the length check used the view
                // that fired the event; both are the same text only when this listener is attached
                // to that field.
                activity.presenter.searchFollowers(activity.secondSearchEdit.getText().toString(), false);
                return true;
            }
        }

        // Other actions return false and keep their default handling.
        return false;
    }
}
