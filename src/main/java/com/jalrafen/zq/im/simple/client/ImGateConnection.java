/*
 * Opens one TCP connection to the configured host and port inside the constructor and wraps the
 * resulting Netty channel. Each instance builds its own channel factory with single-thread boss
 * and worker executors, and a pipeline of decoder and encoder, both keyed with the secret key's
 * UTF-8 bytes, followed by a NettyHandler that forwards events to the ImChannelHandler.
 * Construction blocks for up to 5 seconds; on any failure the resources are released and the
 * handler is told of a disconnect and then of the exception, leaving an object whose isConnected
 * returns false. close releases the channel and then the bootstrap's external resources.
 */
package com.jalrafen.zq.im.simple.client;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.simple.client.codec.NettyDecoder;
import com.jalrafen.zq.im.simple.client.codec.NettyEncoder;
import com.jalrafen.zq.im.simple.client.handler.ImChannelHandler;
import com.jalrafen.zq.im.simple.client.handler.NettyHandler;
import com.jalrafen.zq.im.simple.client.logger.ILogger;
import com.jalrafen.zq.im.simple.client.logger.ILoggerFactory;
import com.jalrafen.zq.im.simple.client.thread.NamedThreadFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

class ImGateConnection {
    private static final ILogger LOGGER = ILoggerFactory.getLogger(ImGateConnection.class);
    static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    ConnectConfig connectConfig;

    private ChannelFactory channelFactory;
    private ClientBootstrap bootstrap;
    private Channel clientChannel;

    ImChannelHandler imChannelHandler;

    public ImGateConnection(final ConnectConfig connectConfig, ImChannelHandler imChannelHandler) {
        this.connectConfig = connectConfig;
        this.imChannelHandler = imChannelHandler;
        try {
            // Each connection gets its own boss and worker threads, with counts of 1; close
            // releases them through releaseExternalResources.
            channelFactory = new NioClientSocketChannelFactory(
                    Executors.newSingleThreadExecutor(new NamedThreadFactory("NettyClientBoss", true)),
                    Executors.newSingleThreadExecutor(new NamedThreadFactory("NettyClientWorker", true)), 1, 1);
            bootstrap = new ClientBootstrap(channelFactory);
            bootstrap.setOption("keepAlive", true);
            // The 5000 ms connect timeout matches the wait on the connect future below.
            bootstrap.setOption("connectTimeoutMillis", 5000);

            // A fresh pipeline is built for each channel. getSecretKey never returns null, so
            // getBytes here cannot fail on a missing key.
            bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
                public ChannelPipeline getPipeline() {
                    ChannelPipeline channelPipeline = Channels.pipeline();
                    channelPipeline.addLast("decoder",
                            new NettyDecoder(connectConfig.getSecretKey().getBytes(UTF8_CHARSET)));
                    channelPipeline.addLast("encoder",
                            new NettyEncoder(connectConfig.getSecretKey().getBytes(UTF8_CHARSET)));

                    channelPipeline.addLast("handler", new NettyHandler(imChannelHandler));
                    return channelPipeline;
                }
            });

            ChannelFuture future = bootstrap.connect(
                    new InetSocketAddress(connectConfig.getHost(), connectConfig.getPort()));
            // If the wait times out, ret is false and an IOException is thrown. If it completes
            // with a cause, that cause is rethrown. If it completes unsuccessfully with no cause,
            // an IOException is also thrown.
            boolean ret = future.awaitUninterruptibly(5000, TimeUnit.MILLISECONDS);

            if (ret && future.isSuccess()) {
                Channel newChannel = future.getChannel();
                // Requests both read and write readiness on the new channel.
                newChannel.setInterestOps(Channel.OP_READ_WRITE);

                clientChannel = newChannel;
            } else if (ret && future.getCause() != null) {
                // Rethrown so the catch below handles it the same way as the other failures.
                throw (future.getCause());
            } else {
                throw new IOException("连接失败");
            }
        } catch (Throwable e) {
            // Catching Throwable sends every failure, including errors, down one path: log,
            // release, notify.
            LOGGER.warn(e.getMessage(), e);
            // Releases the bootstrap threads; clientChannel is still null here, since it is
            // assigned only after a successful connect.
            close();
            try {
                // The channel is passed as null; exceptions from disconnected are ignored so that
                // exceptionCaught is still reached.
                imChannelHandler.disconnected(null);
            } catch (Exception e1) {
            }
            imChannelHandler.exceptionCaught(null, e);
        }
    }

    /**
     * 获取连接配置
     */
    public ConnectConfig getConnectConfig() {
        return connectConfig;
    }

    /**
     * 关闭连接
     */
    public void close() {
        try {
            if (clientChannel != null) {
                // Each step has its own try, so the bootstrap is released even when closing the
                // channel throws.
                clientChannel.close();
            }
        } catch (Exception e) {
            LOGGER.warn(e.getMessage(), e);
        }
        try {
            if (bootstrap != null) {
                bootstrap.releaseExternalResources();
            }
        } catch (Exception e) {
            LOGGER.warn(e.getMessage(), e);
        }

    }

    public void send(MessageBean bean) {
        try {
            if (clientChannel != null) {
                // The write is asynchronous; with no channel, or if write throws, the bean is
                // dropped and nothing is reported.
                clientChannel.write(bean);
            }
        } catch (Exception e) {
        }
    }

    public boolean isConnected() {
        // False when construction failed, because clientChannel was never set.
        return clientChannel != null ? clientChannel.isConnected() : false;
    }
}
