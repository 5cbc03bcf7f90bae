/*
 * Key listener for the user and group search field. When Enter is pressed down, it hides the
 * keyboard and saves the query to the current user's search history. It then runs the search and
 * adds the query to the on-screen history list. Key-up and other keys are not handled.
 */
package com.welvibex.zq.activity;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvibex.zq.ApplicationContext;

import java.util.HashSet;
import java.util.Set;

final class SearchHistoryKeyListener implements View.OnKeyListener {

    final SeekUserAndGroupActivity activity;

    SearchHistoryKeyListener(SeekUserAndGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // 66 is KEYCODE_ENTER and action 0 is ACTION_DOWN, so only the press starts a search, not
        // the release as well.
        if (keyCode == 66 && event.getAction() == 0) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                String input = activity.searchText.getText().toString().trim();
                String userUuid = BaseActivity.application.getUserModel().getUserUuid();
                // search history is kept per user
                SharedPreferences preferences = ApplicationContext.getInstance().getBaseContext()
                        .getSharedPreferences("history", 0);
                // The stored set is copied before adding, because the set returned by getStringSet
                // must not be changed and then saved back. Duplicates collapse, and an empty
                // trimmed query is stored too.
                Set<String> history = new HashSet<>(preferences.getStringSet(userUuid, new HashSet<String>()));
                history.add(input);
                preferences.edit().putStringSet(userUuid, history).apply();
                // The search and the list use the untrimmed text, while history keeps the trimmed
                // one, so the list may show a query with spaces or a repeat.
                activity.presenter.search(activity.searchText.getText().toString());
                activity.forMakePeoplInvitationsAdapter.add(activity.searchText.getText().toString());
                activity.forMakePeoplInvitationsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception from these steps is caught, and the key is still reported as
                // handled.
                String tag = activity.tag;
            }
            handled = true;
        }
        return handled;
    }
}
