/*
 * Carries channel events from the Netty pipeline to the client's connection listener and message
 * processor. Connect, disconnect and receive events are each handed to the work executor as a
 * task, so listener and processor code runs off the calling thread, and any exception thrown
 * inside such a task goes to the listener's exceptionCaught. A received LoginResp whose result is
 * true marks the client authorized before the message is processed. Exceptions are reported
 * straight away on the calling thread, except connection resets recognised by their message text,
 * which are dropped.
 */
package com.jalrafen.zq.im.simple.client;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.resp.LoginResp;
import com.jalrafen.zq.im.simple.client.handler.ImChannelHandler;
import com.jalrafen.zq.im.simple.client.logger.ILogger;
import com.jalrafen.zq.im.simple.client.logger.ILoggerFactory;
import com.jalrafen.zq.im.simple.client.thread.ExecutorUtils;

import org.jboss.netty.channel.Channel;

public class DefaultImChannelHandler implements ImChannelHandler {
    private static final ILogger LOGGER = ILoggerFactory.getLogger(DefaultImChannelHandler.class);
    private static final String CLOSE_EXCEPTION_MSG_EN = "Connection reset by peer";
    private static final String CLOSE_EXCEPTION_MSG_CN = "远程主机强迫关闭了一个现有的连接";

    /**
     * The owning client; every callback reaches the processor context and listener through it.
     */
    ImGateClient imGateClient;

    DefaultImChannelHandler(ImGateClient imGateClient) {
        this.imGateClient = imGateClient;
    }

    /**
     * Holds nothing to release; ImGateClient.finalize calls it.
     */
    public void destroy() {

    }

    public void connected(final Channel channel) throws Exception {
        ExecutorUtils.executeByWorkExecutor(new Runnable() {
            public void run() {
                try {
                    imGateClient.getImMsgProcessorContext().getConnectionListener().connected(imGateClient);
                } catch (Exception e) {
                    imGateClient.getImMsgProcessorContext().getConnectionListener()
                            .exceptionCaught(imGateClient, e);
                }
            }
        });
    }

    public void disconnected(final Channel channel) throws Exception {
        ExecutorUtils.executeByWorkExecutor(new Runnable() {
            public void run() {
                try {
                    // Closing first clears the authorization flag and drops the client's
                    // connection reference, so the listener sees a client with no live connection.
                    // The channel argument is never read, which lets ImGateConnection call this
                    // with null after a failed connect.
                    imGateClient.doClose();
                    imGateClient.getImMsgProcessorContext().getConnectionListener().disconnected(imGateClient);
                } catch (Exception e) {
                    imGateClient.getImMsgProcessorContext().getConnectionListener()
                            .exceptionCaught(imGateClient, e);
                }
            }
        });
    }

    public void received(final Channel channel, final Object message) throws Exception {
        ExecutorUtils.executeByWorkExecutor(new Runnable() {
            public void run() {
                try {
                    // Authorization is set before processing, so processor code that sends
                    // messages in reply to the login is not rejected by the check in
                    // ImGateClient.send.
                    if (message instanceof LoginResp) {
                        if (((LoginResp) message).getResult()) {
                            imGateClient.setAuthorize(true);
                        }
                    }
                    // A message that is not a MessageBean throws ClassCastException here, which
                    // ends up in the listener's exceptionCaught.
                    imGateClient.getImMsgProcessorContext().process(imGateClient, (MessageBean) message);
                } catch (Exception e) {
                    imGateClient.getImMsgProcessorContext().getConnectionListener()
                            .exceptionCaught(imGateClient, e);
                }
            }
        });
    }

    public void exceptionCaught(final Channel channel, final Throwable exception) {
        String msg = exception.getMessage();
        // Messages with either reset text, English or Chinese wording, are ignored; a null message
        // is always reported.
        if (msg != null && (msg.contains(CLOSE_EXCEPTION_MSG_EN) || msg.contains(CLOSE_EXCEPTION_MSG_CN))) {
            return;
        } else {
            try {
                imGateClient.getImMsgProcessorContext().getConnectionListener()
                        .exceptionCaught(imGateClient, exception);
            } catch (Exception e) {
                // A failing listener is only logged, so the error goes no further up the pipeline.
                LOGGER.warn(e.getMessage(), e);
            }
        }
    }
}
