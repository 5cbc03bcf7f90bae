/*
 * Shares a web page link to the WeChat timeline. The thumbnail is downloaded in the background;
 * then, on the main thread, the task checks that WeChat is installed, registers the app ID and
 * sends a page message. If WeChat is missing, it shows a toast saying the client isn't installed.
 * The flow matches the session task except for the scene and how the text fields are filled.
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

final class WeChatTimelineShareTask extends AsyncTask<Object, Object, Object> {

    private final Context context;
    private final ShareInfoVo shareInfo;

    WeChatTimelineShareTask(ShareInfoVo shareInfo, Context context) {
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
            // The content text becomes the title and no description is set, whereas the session
            // task sends the title and content separately.
            msg.title = shareInfo.getContent();

            // An empty image URL has already made the download fail, so the app icon is used. A
            // non-empty URL uses the downloaded bitmap, which may be null.
            if ("".equals(shareInfo.getImage())) {
                msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_3));
            } else {
                msg.setThumbImage(bitmap);
            }

            msg.mediaObject = webpage;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // A millisecond timestamp tags the request for the SDK's response.
            req.transaction = String.valueOf(System.currentTimeMillis());
            // Posts to the timeline rather than to a chat session.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    /**
     * Gives null on a malformed URL, an I/O error or undecodable data, printing the exception in
     * the first two cases. The stream is closed before the connection is dropped.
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
