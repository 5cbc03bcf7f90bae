// Plain stand-in for the Sina Weibo share SDK, which no registry serves: it acts as on a phone without the Weibo app.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * A web page to share: identifier, texts, link and thumbnail.
 */
public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
