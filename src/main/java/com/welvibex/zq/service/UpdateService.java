/*
 * Downloads and installs an update package named by the file_path extra. onCreate prepares the
 * notification builder, the progress text format and a fresh target file under external storage.
 * onStartCommand checks those and starts a DownloadRunnable thread, whose result messages
 * UpdateHandler handles. The fields are package-private so these helpers can read and write them.
 */
package com.welvibex.zq.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.zhongqian.zq.R;

import java.io.File;

public class UpdateService extends Service {

    File apkFile;
    NotificationManager notificationManager;
    /**
     * Created while the service is constructed on the main thread, so its messages are handled on
     * the main thread.
     */
    Handler handler = new UpdateHandler(this);
    NotificationCompat.Builder notificationBuilder;
    String filePath;
    String progressFormat;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 设置Notification参数
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.app_icon);
        notificationBuilder.setAutoCancel(false);

        // 获取SD卡信息
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            File sdcardDir = android.os.Environment.getExternalStorageDirectory();
            File dir = new File(sdcardDir, "ZhongQianFile");
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdir();
            }
            // apkFile stays null when storage is not mounted, and onStartCommand uses that null to
            // refuse with a toast; an existing file is deleted so each download starts empty.
            apkFile = new File(dir, "kpa.apk");
            if (apkFile.exists()) {
                apkFile.delete();
            }
        }

        progressFormat = getString(R.string.download_text_format);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it restarts the service, starts no download.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        if (apkFile == null) {
            Toast.makeText(this, R.string.warning_external_storage, Toast.LENGTH_SHORT).show();
            stopSelf();
        } else {
            filePath = intent.getStringExtra("file_path");
            // Without a file_path extra there is nothing to download, so the service stops.
            if (filePath == null) {
                stopSelf();
            } else {
                new Thread(new DownloadRunnable(this)).start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
