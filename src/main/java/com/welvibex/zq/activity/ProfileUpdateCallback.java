/*
 * Handles the profile update reply: success hides the loading dialog, stores the returned profile
 * in the user model and closes the screen; failure shows the error and re-enables the detail view.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Profile;
import com.zhongqian.zq.R;

final class ProfileUpdateCallback implements ApiCallback {
    final ModificationInfoActivity activity;

    ProfileUpdateCallback(ModificationInfoActivity activity) {
        this.activity = activity;
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onSuccess(Object data) {
        Profile profile = (Profile) data;
        this.activity.hideLoadingDialog();
        // The user model is updated before finish so the stored profile already holds the new
        // values when this screen closes.
        BaseActivity.application.getUserModel().updateProfile(profile);
        this.activity.finish();
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onFailure(String errorMsg, int errorCode) {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny(errorMsg);
        this.activity.findViewById(R.id.detail).setEnabled(true);
    }
}
