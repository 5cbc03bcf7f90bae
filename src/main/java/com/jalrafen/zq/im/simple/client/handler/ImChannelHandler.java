package com.jalrafen.zq.im.simple.client.handler;

import org.jboss.netty.channel.Channel;

/**
 * channel事件的回调.
 *
 */

public interface ImChannelHandler {

    /**
     * 代表连接建立.
     * @param channel
     * @throws java.lang.Exception
     */
    void connected(Channel channel) throws Exception;

    /**
     * 代表连接断开
     * @param channel
     * @throws java.lang.Exception
     */
    void disconnected(Channel channel) throws Exception;

    /**
     * 收到消息. 到这里消息已经解码.
     * @param channel
     * @param message
     * @throws java.lang.Exception
     */
    void received(Channel channel, Object message) throws Exception;


    /**
     * 消息所有异常到这里统一捕获处理
     */
    void exceptionCaught(Channel channel, Throwable throwable);
}
