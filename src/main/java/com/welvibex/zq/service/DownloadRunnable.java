/*
 * Downloads the update package from service.filePath into service.apkFile on a worker thread,
 * reporting progress as a broadcast and in the notification. On completion it sends message 0 to
 * the service handler; on any exception it deletes the partial file and sends -1. Streams and the
 * connection are closed in the finally block on both paths.
 */
package com.welvibex.zq.service;

import android.content.Intent;
import android.os.Message;

import com.welvibex.zq.util.FileUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadRunnable implements Runnable {
    final UpdateService service;

    DownloadRunnable(UpdateService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // temp holds the last reported percent; starting at -1 makes the first chunk report even
        // 0%.
        int temp = -1;

        try {
            // 建立一个HttpURLConnection的实例
            // 初始化URL对象
            URL url = new URL(service.filePath);
            connection = (HttpURLConnection) url.openConnection();

            service.apkFile.createNewFile();
            // 获取到文件的输入流
            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(service.apkFile);
            byte[] bytes = new byte[4096];
            int readSize;
            connection.connect();
            long contentLength = connection.getContentLength();
            long downSize = 0;
            while ((readSize = inputStream.read(bytes)) > 0) {
                // 输入流中的数据写入到输出流中
                outputStream.write(bytes, 0, readSize);
                downSize += readSize;
                // Percent of bytes received so far, so 2048 of 8192 bytes gives 25; downSize is a
                // long, so the product by 100 does not overflow for large files.
                int currentProgress = (int) (downSize * 100 / contentLength);
                // Only a rise in whole percent is posted, so a read that leaves the percent
                // unchanged sends nothing.
                if (currentProgress > temp) {
                    // 发出通知
                    // NotificationLayOutActivity's bar adds the rise since the last post.
                    service.sendBroadcast(new Intent("android.intent.action.MY_RECEIVER").setPackage(service.getPackageName())
                            .putExtra("progress", currentProgress - Math.max(temp, 0)));
                    temp = currentProgress;
                    service.notificationBuilder.setProgress(100, currentProgress, false);
                    service.notificationBuilder.setContentText(String.format(service.progressFormat, currentProgress));
                    // Notification id 999 is the one UpdateHandler cancels once the download ends.
                    service.notificationManager.notify(999, service.notificationBuilder.build());
                }
            }
            outputStream.flush();
            // 成功
            Message msg = new Message();
            msg.what = 0;
            service.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            if (service.apkFile.exists()) {
                service.apkFile.delete();
            }
            // 发送失败消息
            service.handler.obtainMessage(-1).sendToTarget();
        } finally {
            // 断开连接，释放资源
            FileUtils.closeQuietly(outputStream);
            FileUtils.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
