/*
 * Reports the outcome of an invite request to the contact-select view. Success passes true with no
 * message, and failure passes false with the server message; the failure code is not forwarded.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

public final class BooleanResultCallback implements ApiCallback {
    final ContactSelectPresenter owner
    ;

    public BooleanResultCallback(ContactSelectPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        this.owner.view.onInviteResult(true, null);
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        this.owner.view.onInviteResult(false, message);
    }
}
