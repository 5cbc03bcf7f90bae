// Plain stand-in for the Sina Weibo share SDK, which no registry serves: it acts as on a phone without the Weibo app.
package com.sina.weibo.sdk.api;

/**
 * The message sent to Weibo; it carries one media object.
 */
public class WeiboMessage {

    public WebpageObject mediaObject;
}
