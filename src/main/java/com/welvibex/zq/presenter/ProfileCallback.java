/*
 * Stores a fetched Profile in the UserModel and copies the model's avatar into slot 0 of the
 * presenter's avatar array. It then refreshes the view with the presenter's current account
 * values. Those values may still be null if no balance reply has filled them yet.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.model.UserModel;
import com.welvibex.zq.view.BatchUploadView;

public final class ProfileCallback implements ApiCallback
{
    final AccountPresenter presenter;
    final UserModel model;

    public ProfileCallback(AccountPresenter presenter, UserModel m)
    {
        super();
        this.presenter = presenter;
        this.model = m;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final Profile profile = (Profile)data;
        this.model.updateProfile(profile);
        this.presenter.avatar[0] = this.model.getProfile().getAvatar();
        final BatchUploadView view = this.presenter.view;
        view.updateProfile(this.presenter.accountValues, this.presenter.avatar);
    }

    @Override
    public final void onFailure(final String message, final int statusCode)
    {
    }
}
