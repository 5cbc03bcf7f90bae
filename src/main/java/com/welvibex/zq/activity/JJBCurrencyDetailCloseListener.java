/*
 * Closes the currency detail screen by finishing its activity when the bound view is clicked.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class JJBCurrencyDetailCloseListener implements View.OnClickListener {
    final JJBCurrencyDetailActivity activity;

    JJBCurrencyDetailCloseListener(JJBCurrencyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
