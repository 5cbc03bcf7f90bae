package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Event;

/**
 * Replaces one event with the updated version from the server.
 */
final class PersonalDynamicsSingleEventCallback implements ApiCallback {
	final PersonalDynamics activity;

	PersonalDynamicsSingleEventCallback(PersonalDynamics activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		Event dto = (Event) result;
		// pendingIndex must still point to the same event when the response arrives.
		activity.events.set(activity.pendingIndex, dto);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(String description, int errorCode) {
		activity.toastIfAny(description);
	}
}
