/*
 * Shares a link to QQ Zone. The share image is downloaded off the main thread, then onPostExecute
 * builds the share Bundle on the main thread and posts a ShareRunnable that calls shareToQzone
 * with a listener that ignores the result. Both the download and the Bundle read the same
 * ShareInfoVo.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import com.welvibex.zq.dto.ShareInfoVo;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zhongqian.zq.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

final class QzoneShareTask extends AsyncTask<Object, Object, Object> {

    private final ShareInfoVo shareInfo;
    private final Activity activity;

    QzoneShareTask(ShareInfoVo shareInfo, Activity activity) {
        this.shareInfo = shareInfo;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadImage();
    }

    @Override
    protected void onPostExecute(Object image) {
        Bitmap bitmap = (Bitmap) image;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getTitle());
        ArrayList<String> imageUrls = new ArrayList<String>();
        if ("".equals(shareInfo.getImage())) {
            // no image URL: send the app icon inline as Base64
            Bitmap thumb = bitmap != null ? bitmap
                    : BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon_3);
            // PNG is lossless, so the quality of 100 has no effect. The whole encoded image goes
            // into the list as a Base64 string in place of a URL. An empty image URL makes the
            // download throw MalformedURLException and return null, so this path uses the app
            // icon.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
            imageUrls.add(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
        } else {
            // A non-empty URL is passed on as text, and the downloaded bitmap is not used on this
            // path.
            imageUrls.add(shareInfo.getImage());
        }
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("targetUrl", shareInfo.getUrl());
        params.putString("summary", shareInfo.getContent());
        params.putString("appName", activity.getString(R.string.app_name));

        String APP_ID = "YOUR_QQ_APP_ID";
        // A new Tencent instance is created for each share.
        final Tencent mTencent = Tencent.createInstance(APP_ID, activity);
        IUiListener listener = new NoOpUiListener();
        // The share call runs as a later message on the SDK's main handler, not inside
        // onPostExecute itself.
        ThreadManager.getMainHandler().post(new ShareRunnable(mTencent, activity, params,
                listener));
    }

    /**
     * Fetches and decodes the image at shareInfo's URL. A malformed URL or an I/O failure is
     * printed and gives null, and so does data that decodeStream can't decode. The nested finally
     * blocks close the stream before the connection is dropped.
     */
    private Bitmap downloadImage() {
        Bitmap bitmap = null;
        try {
            URL url = new URL(shareInfo.getImage());
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            try {
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
