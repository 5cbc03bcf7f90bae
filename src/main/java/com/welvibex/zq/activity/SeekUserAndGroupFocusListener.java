/*
 * Focus handler for the user-and-group search box. When the box gains focus and historyArray has
 * entries, the dropdown opens at once, so history shows before anything is typed.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

final class SeekUserAndGroupFocusListener implements View.OnFocusChangeListener {
    final SeekUserAndGroupActivity activity;


    SeekUserAndGroupFocusListener(SeekUserAndGroupActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) v;
        if (this.activity.historyArray.length <= 0) {
            return;
        }
        if (hasFocus) {
            autoCompleteTextView.showDropDown();
        }
    }
}
