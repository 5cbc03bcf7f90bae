// Plain stand-in for the Sina Weibo share SDK, which no registry serves: it acts as on a phone without the Weibo app.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/**
 * A share request: a transaction id and the message.
 */
public class SendMessageToWeiboRequest {

    public String transaction;
    public WeiboMessage message;
}
