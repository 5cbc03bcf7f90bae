/*
 * Refreshes the user info on OpenSwitchListener's activity after the request, whether it succeeds
 * or fails; on failure the message is toasted first.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

 final class TaskResultCallback implements ApiCallback {
     final OpenSwitchListener listener;

     TaskResultCallback(OpenSwitchListener listener) {
         this.listener = listener;
     }

	@Override
	public void onSuccess(Object dto) {
		listener.activity.refreshUserInfo();
	}

	@Override
	public void onFailure(String message, int errorCode) {
        listener.activity.toastIfAny(message);
        listener.activity.refreshUserInfo();
	}
}
