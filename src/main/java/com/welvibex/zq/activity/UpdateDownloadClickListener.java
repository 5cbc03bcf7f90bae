/*
 * Positive button handler of the update dialog. It starts UpdateService with the update's URL from
 * UpdateInfo, then clears application state through ApplicationContext.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.api.UpdateInfo;
import com.welvibex.zq.service.UpdateService;

final class UpdateDownloadClickListener implements android.content.DialogInterface.OnClickListener {
    final UpdateInfo info;
    final HelpUpdateCallback updateDialogHolder;

    UpdateDownloadClickListener(HelpUpdateCallback helpupdatecallback, UpdateInfo updateinfo) {
        this.updateDialogHolder = helpupdatecallback;
        this.info = updateinfo;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // The download URL is passed to the service as the "file_path" extra.
        updateDialogHolder.activity.startService((new Intent(updateDialogHolder.activity, UpdateService.class)).putExtra("file_path", info.getUrl()));
        // State is cleared only after the service start has been requested.
        ApplicationContext.clearState();
    }
}
