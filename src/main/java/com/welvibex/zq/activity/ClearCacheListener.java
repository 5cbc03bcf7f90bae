package com.welvibex.zq.activity;

import android.content.DialogInterface;

import java.io.File;

final class ClearCacheListener implements DialogInterface.OnClickListener {

    final HelpActivity activity;

    ClearCacheListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both the external and the internal cache directories are deleted. The size label is then
        // set to zero without measuring again.
        File externalCacheDir = activity.getExternalCacheDir();
        File cacheDir = activity.getCacheDir();
        HelpActivity.deleteCacheFolder(externalCacheDir);
        HelpActivity.deleteCacheFolder(cacheDir);
        activity.cacheText.setText("0.00MB");
        activity.toastIfAny("清理完成");
    }
}
