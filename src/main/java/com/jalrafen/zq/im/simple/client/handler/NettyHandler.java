/*
 * Adapts Netty 3 channel events to ImChannelHandler calls: connect, disconnect, received message
 * and exception. Each override passes the event's channel along. None of them calls super or
 * forwards the event, so the pipeline stops here for these events.
 */
package com.jalrafen.zq.im.simple.client.handler;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

/**
 * 适配netty的handler, 用于将网络io事件转化为系统事件.
 *
 */

public class NettyHandler extends SimpleChannelHandler {

    private final ImChannelHandler imChannelHandler;

    public NettyHandler(ImChannelHandler imChannelHandler){
        this.imChannelHandler = imChannelHandler;
    }

    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        imChannelHandler.connected(ctx.getChannel());
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        imChannelHandler.disconnected(ctx.getChannel());
    }

    @Override
    public void messageReceived(final ChannelHandlerContext ctx, final MessageEvent e) throws Exception {
        // By this point NettyDecoder has already turned the bytes into a decoded object.
        imChannelHandler.received(ctx.getChannel(), e.getMessage());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) throws Exception {
        // Only the cause is passed on, without the event itself.
        imChannelHandler.exceptionCaught(ctx.getChannel(), e.getCause());
    }
}
