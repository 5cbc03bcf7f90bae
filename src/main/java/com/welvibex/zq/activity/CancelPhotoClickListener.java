/*
 * Cancel button handler for the photo-source popup; it only closes the popup window stored on the
 * activity by CreateGroupItemClickListener.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class CancelPhotoClickListener implements android.view.View.OnClickListener {
    final CreateGroupItemClickListener itemClickListener;

    CancelPhotoClickListener(CreateGroupItemClickListener creategroupitemclicklistener) {
        this.itemClickListener = creategroupitemclicklistener;
    }

    @Override
    public final void onClick(View view) {
        // The isShowing check means nothing happens if the window is already closed.
        if (itemClickListener.activity.popupWindow.isShowing())
            itemClickListener.activity.popupWindow.dismiss();
    }
}
