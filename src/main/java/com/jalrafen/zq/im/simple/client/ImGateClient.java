/*
 * Holds at most one gate connection at a time, plus the authorization flag that limits what may be
 * sent. connect, reconnect, close and send run their work as tasks on the boss executor rather
 * than on the caller's thread. reconnect stores the config, registers the client again, closes any
 * current connection and builds a new ImGateConnection, whose events come back through
 * DefaultImChannelHandler; that handler sets authorization when a successful LoginResp arrives.
 * Until then send lets through only heartbeat, login and logout requests.
 */
package com.jalrafen.zq.im.simple.client;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.req.HeartbeatReq;
import com.jalrafen.zq.im.protocol.dto.req.LoginReq;
import com.jalrafen.zq.im.protocol.dto.req.LogoutReq;
import com.jalrafen.zq.im.simple.client.exception.ImClientException;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessorContext;
import com.jalrafen.zq.im.simple.client.logger.ILogger;
import com.jalrafen.zq.im.simple.client.logger.ILoggerFactory;
import com.jalrafen.zq.im.simple.client.thread.ExecutorUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ImGateClient {
    private static final ILogger LOGGER = ILoggerFactory.getLogger(ImGateClient.class);
    /**
     * Every constructed client is registered here; it is removed on close and registered again on reconnect.
     */
    private static final ConcurrentMap<ImGateClient, ImGateClient> IMCLIENT_MAP =
            new ConcurrentHashMap<ImGateClient, ImGateClient>();
    /**
     * Shared with the channel handler, which uses it for the listener and message processing.
     */
    final ImMsgProcessorContext imMsgProcessorContext;

    ConnectConfig connectConfig;
    /**
     * Volatile because it is written from work-executor tasks (login responses, disconnects) and
     * read in send tasks on the boss executor.
     */
    private volatile boolean isAuthorize;/** 是否已经登录授权 */
    ImGateConnection imGateConnection;
    private DefaultImChannelHandler imChannelHandler;

    public ImGateClient(ImMsgProcessorContext imMsgProcessorContext) {
        // The static map holds a strong reference, so the client stays reachable and finalize
        // cannot run until close removes it.
        IMCLIENT_MAP.put(this, this);
        this.imMsgProcessorContext = imMsgProcessorContext;
        this.imChannelHandler = new DefaultImChannelHandler(ImGateClient.this);

    }

    /**
     * 连接
     */
    public void connect(final ConnectConfig connectConfig) {
        // Same as reconnect: any existing connection is closed before the new one is made.
        reconnect(connectConfig);
    }

    /**
     * 重连
     */
    public void reconnect(final ConnectConfig connectConfig) {

        ExecutorUtils.executeByBossExecutor(new Runnable() {
            public void run() {
                // The config is assigned inside the task, so doReconect in the same task connects
                // with it.
                ImGateClient.this.connectConfig = connectConfig;
                IMCLIENT_MAP.put(ImGateClient.this, ImGateClient.this);
                doReconect();
            }
        });
    }

    /**
     * 关闭(已登录就登出)
     */
    public void close() {

        ExecutorUtils.executeByBossExecutor(new Runnable() {
            public void run() {
                if (imGateConnection != null) {
                    // LogoutReq is written straight to the connection, bypassing the authorization
                    // check in send, and the connection is then closed.
                    imGateConnection.send(new LogoutReq());
                }

                doClose();
                IMCLIENT_MAP.remove(ImGateClient.this);
            }
        });
    }

    void doConnect(final ConnectConfig connectConfig) {

        // The ImGateConnection constructor connects synchronously, blocking up to 5 seconds; on
        // failure it still returns an object, one that is not connected, after reporting the
        // disconnect and the exception through the handler.
        imGateConnection = new ImGateConnection(
                connectConfig, imChannelHandler);

    }

    void doReconect() {
        // The old connection is released and authorization cleared before its replacement is
        // built.
        doClose();
        doConnect(connectConfig);

    }

    void doClose() {
        // Cleared on every close, so each new connection must log in again.
        isAuthorize = false;

        if (imGateConnection != null) {
            try {
                imGateConnection.close();
            } catch (Exception e) {
                LOGGER.warn(e.getMessage(), e);
            }

            // Nulled so that send and close treat the client as having no connection.
            imGateConnection = null;

        }
    }

    /**
     * 为连接指定认证状态
     */
    public void setAuthorize(boolean authorized) {
        isAuthorize = authorized;
    }

    /**
     * 连接的认证状态
     */
    public boolean isAuthorize() {
        return isAuthorize;
    }

    /**
     * 发送消息
     */
    public void send(final MessageBean bean) {

        ExecutorUtils.executeByBossExecutor(new Runnable() {
            public void run() {

                // A message is rejected if there is no connection, if the channel is not
                // connected, or if the client is unauthorized and the bean is not a heartbeat,
                // login or logout. For example, an unauthorized client sending any other
                // MessageBean is rejected, while a LoginReq on a connected channel goes through.
                if (imGateConnection == null || !(isAuthorize() || bean instanceof HeartbeatReq || bean instanceof LoginReq
                        || bean instanceof LogoutReq) || !imGateConnection.isConnected()) {
                    imMsgProcessorContext.getConnectionListener().exceptionCaught(ImGateClient.this, new ImClientException("未登录IM-GATE,不可以发送消息"));
                    if (imGateConnection != null) {
                        // A rejected send also closes the connection, though the client keeps its
                        // reference to it.
                        imGateConnection.close();
                    }
                    return;
                }

                imGateConnection.send(bean);

            }
        });
    }

    ImGateConnection getImGateConnection() {
        return imGateConnection;
    }

    public ConnectConfig getConnectConfig() {
        return connectConfig;
    }

    ImMsgProcessorContext getImMsgProcessorContext() {
        return imMsgProcessorContext;
    }

    /**
     * Runs only once the client is unreachable, which registration in the static map prevents
     * until close removes it.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        IMCLIENT_MAP.remove(this);
        imChannelHandler.destroy();
    }
}
