/*
 * Asks for confirmation before deleting a profile photo on a long press. Only cells that hold a
 * photo, with an index below the photo count, show the dialog, and its confirm button gets a
 * listener with that index.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zhongqian.zq.R;

final class ModificationPhotoLongClickListener implements AdapterView.OnItemLongClickListener {
    ModificationPhotoLongClickListener(ModificationInfoActivity modificationInfoActivity) {
        activity = modificationInfoActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {
        boolean b = false;
        if (i < activity.photos.size()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.confirm_delete)
                    .setMessage(R.string.confirm_delete_profile_photo)
                    .setPositiveButton(R.string.confirm, new DeletePhotoConfirmClickListener(this, i))
                    .setNegativeButton(R.string.cancel, new DeletePhotoCancelClickListener(this))
                    .show();
            b = true;
        }
        // Returning true consumes the long press so no item click follows; the add cell returns
        // false.
        return b;
    }

    final ModificationInfoActivity activity;
}
