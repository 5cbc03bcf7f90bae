/*
 * Saves the signature on each click by calling the static SignatureActivity.saveSignature with the
 * owning activity.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class SignatureClickListener implements View.OnClickListener {

    final SignatureActivity activity;

    SignatureClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SignatureActivity.saveSignature(activity);
    }
}
