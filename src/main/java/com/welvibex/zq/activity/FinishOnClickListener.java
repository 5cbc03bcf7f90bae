/*
 * Click listener that closes the SuggestionActivity it holds by calling finish.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final SuggestionActivity activity;

    FinishOnClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
