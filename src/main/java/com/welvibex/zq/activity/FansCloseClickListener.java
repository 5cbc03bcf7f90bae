/*
 * Click handler that closes the fans screen by finishing FansActivity, so no state is saved or
 * returned.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class FansCloseClickListener implements View.OnClickListener {
    final FansActivity activity;

    FansCloseClickListener(FansActivity fansActivity) {
        this.activity = fansActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
