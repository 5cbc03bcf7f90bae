/*
 * Click listener that closes the share screen.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class ShareCloseClickListener implements View.OnClickListener {

    final QCShareActivity activity;

    ShareCloseClickListener(QCShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
