/*
 * Shares a web page link to a WeChat chat. The thumbnail is downloaded in the background; then, on
 * the main thread, the task checks that WeChat is installed, registers the app ID and sends a page
 * message with title, description and thumbnail. If WeChat is missing, it shows a toast saying the
 * client isn't installed.
 */
package com.welvibex.zq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welvibex.zq.dto.ShareInfoVo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhongqian.zq.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class WeChatSessionShareTask extends AsyncTask<Object, Object, Object> {

    private final Context context;
    private final ShareInfoVo shareInfo;

    WeChatSessionShareTask(ShareInfoVo shareInfo, Context context) {
        this.shareInfo = shareInfo;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadImage();
    }

    @Override
    protected void onPostExecute(Object image) {
        Bitmap bitmap = (Bitmap) image;
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);

        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            api.registerApp(APP_ID);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getUrl();
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = shareInfo.getTitle();
            msg.description = shareInfo.getContent();

            // An empty image URL means the download failed with MalformedURLException, so the app
            // icon is used. Otherwise the downloaded bitmap is used, which is null if the download
            // or decode failed.
            if ("".equals(shareInfo.getImage())) {
                msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_3));
            } else {
                msg.setThumbImage(bitmap);
            }

            msg.mediaObject = webpage;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // A millisecond timestamp tags the request; two shares within the same millisecond get
            // the same tag.
            req.transaction = String.valueOf(System.currentTimeMillis());
            // Sends to a chat session; the timeline task differs here by using WXSceneTimeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }

    /**
     * Any malformed URL or I/O error is printed and gives null. The stream is closed and the
     * connection dropped in nested finally blocks once the connection has opened.
     */
    private Bitmap downloadImage() {
        Bitmap bitmap = null;
        try {
            URL url = new URL(shareInfo.getImage());
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            try {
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
