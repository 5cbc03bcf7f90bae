/*
 * Profile edit callbacks: an int progress enables a step, an int status is shown, image uploads
 * report a title and message, plus loading, error and empty states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;

public interface ProfileEditView extends DataViewHolder {
    void showLoading();

    void enableStep(int progress);

    void showError(String msg);

    void onImageUploaded(String title, String msg);

    void hideLoading();

    void showStatus(int status);

    void showEmpty();
}
