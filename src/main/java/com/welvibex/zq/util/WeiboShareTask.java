/*
 * Shares a web page to Weibo. The thumbnail is downloaded in the background; then, on the main
 * thread, a Weibo API is created with the app key and a page message is sent if the Weibo app is
 * installed and supports the API. Otherwise a toast says the client is missing or the version is
 * unsupported.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welvibex.zq.dto.ShareInfoVo;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.zhongqian.zq.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class WeiboShareTask extends AsyncTask<Object, Object, Object> {

    private final Activity activity;
    private final ShareInfoVo shareInfo;

    WeiboShareTask(ShareInfoVo shareInfo, Activity activity) {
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
        String APP_KEY = "YOUR_WEIBO_APP_KEY";
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, APP_KEY);
        boolean isInstalledWb = mWeiboShareAPI.isWeiboAppInstalled();
        boolean isSupportWB = mWeiboShareAPI.isWeiboAppSupportAPI();
        // Both checks must pass; an installed but unsupported version takes the toast branch.
        if (isInstalledWb && isSupportWB) {
            mWeiboShareAPI.registerApp();
            WeiboMessage weiboMessage = new WeiboMessage();
            WebpageObject mediaObject = new WebpageObject();
            // A fresh GUID identifies the page object on each share.
            mediaObject.identify = Utility.generateGUID();
            mediaObject.title = shareInfo.getTitle();
            mediaObject.description = shareInfo.getContent();
            // An empty image URL has already made the download fail, so the app icon is used;
            // otherwise the downloaded bitmap is used, which may be null.
            if ("".equals(shareInfo.getImage())) {
                mediaObject.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon_3));
            } else {
                mediaObject.setThumbImage(bitmap);
            }
            mediaObject.actionUrl = shareInfo.getUrl();
            // The content is sent both as the description and as the default post text.
            mediaObject.defaultText = shareInfo.getContent();
            weiboMessage.mediaObject = mediaObject;
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            mWeiboShareAPI.sendRequest(activity, request);
        } else {
            Toast.makeText(activity, "您未安装微博客户端或当前版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * conn is declared outside the try, so the outer finally disconnects it whenever
     * openConnection succeeded, even if connect or getInputStream then throws. A malformed URL, an
     * I/O error or undecodable data gives null.
     */
    private Bitmap downloadImage() {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(shareInfo.getImage());
            conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
