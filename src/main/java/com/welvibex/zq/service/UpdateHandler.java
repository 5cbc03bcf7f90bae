/*
 * Runs on the handler's thread and reacts to DownloadRunnable's outcome: message 0 means the
 * download finished, and any other code means a failure. On success the file is kept only if it is
 * a package with this app's name and signatures, and the installer is then opened for it. In every
 * case the progress notification 999 is cancelled.
 */
package com.welvibex.zq.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Arrays;

final class UpdateHandler extends Handler {

    final UpdateService service;

    UpdateHandler(UpdateService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 完成下载
                // A file that fails the check is deleted, so the exists test below skips the
                // install.
                if (service.apkFile.exists() && !isSignedLikeThisApp(service.apkFile)) {
                    service.apkFile.delete();
                }
                if (service.apkFile.exists()) {
                    Intent installIntent = new Intent();
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setAction(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(Uri.fromFile(service.apkFile), "application/vnd.android.package-archive");
                    service.startActivity(installIntent);
                }
                service.notificationManager.cancel(999);
                break;
            default:
                service.notificationManager.cancel(999);
                break;
        }
    }

    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = service.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive the package manager cannot parse, or one with no signatures, is rejected.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(service.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element and in order, so the same
            // signatures in another order would not match.
            return service.getPackageName().equals(archive.packageName)
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
