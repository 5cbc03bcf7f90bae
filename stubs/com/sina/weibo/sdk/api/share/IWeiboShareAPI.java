// Plain stand-in for the Sina Weibo share SDK, which no registry serves: it acts as on a phone without the Weibo app.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

/**
 * Share calls towards the Weibo app.
 */
public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean registerApp();

    boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);
}
