/*
 * ApiCallback for SettingActivity that treats success and failure the same way.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class SettingCallback implements ApiCallback {
    final SettingActivity activity;

    SettingCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        // Both outcomes call the static onRequestFinished with the held activity, ignoring the
        // result object, the message and the code.
        SettingActivity.onRequestFinished(activity);
    }

    @Override
    public final void onFailure(String string, int code) {
        SettingActivity.onRequestFinished(activity);
    }
}
