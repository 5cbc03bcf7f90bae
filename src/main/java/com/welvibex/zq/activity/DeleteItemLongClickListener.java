/*
 * Long-press handler for the profile-picture grid in GroupDataEditorAvtivity that asks the user to
 * confirm before a photo is deleted.
 */
package com.welvibex.zq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zhongqian.zq.R;

final class DeleteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupDataEditorAvtivity activity;

    DeleteItemLongClickListener(GroupDataEditorAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean flag = false;
        // Only indexes inside profilePics open the dialog and return true, which consumes the long
        // press. With 3 pictures, position 3 returns false and the event goes on to normal
        // handling.
        if (position < activity.profilePics.size()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.confirm_delete)
                    .setMessage(R.string.confirm_delete_profile_photo)
                    .setPositiveButton(R.string.confirm, new DeleteConfirmListener(this, position))
                    .setNegativeButton(R.string.cancel, new NoOpDialogListener(this))
                    .show();
            flag = true;
        }
        return flag;
    }
}
