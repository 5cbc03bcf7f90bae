/*
 * Keeps one shared IM connection to a gate server: it holds the server list, token and connection
 * state, builds an ImGateClient with the message processors, and acts as that client's connection
 * listener. Server lists arrive through connect or through requestGateServers and its callback,
 * and both paths end in connectToGateServer, which connects to the server at serverIndex. Once
 * connected it logs in with a signed request; on an exception it moves to the next server and
 * schedules a delayed reconnect. Connection state changes are posted on the EventBus under
 * "im_connect_state".
 */
package com.welvibex.zq.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.im.model.ImGateServer;
import com.welvibex.zq.im.message.ConfirmPersonMsgsProcessor;
import com.welvibex.zq.im.message.GetPersonMsgsProcessor;
import com.welvibex.zq.im.message.HeartbeatProcessor;
import com.welvibex.zq.im.message.LoginRespProcessor;
import com.welvibex.zq.im.message.PushNotifysProcessor;
import com.welvibex.zq.im.message.ResultMsgProcessor;
import com.welvibex.zq.im.message.SendResultProcessor;
import com.welvibex.zq.im.message.SendMsgProcessor;
import com.welvibex.zq.im.message.TestResultProcessor;
import com.welvibex.zq.im.sender.ReconnectTimeoutThread;
import com.welvibex.zq.util.Md5Util;
import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.req.HeartbeatReq;
import com.jalrafen.zq.im.protocol.dto.req.LoginReq;
import com.jalrafen.zq.im.simple.client.ConnectConfig;
import com.jalrafen.zq.im.simple.client.ImGateClient;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessorContext;
import com.jalrafen.zq.im.simple.client.listener.ConnectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

/**
 * 文件名：ImConnectionManager
 * 描述：处理基础连接和认证的工具类
 */
public class ImConnectionManager implements DataViewHolder, ConnectionListener {

    static final String TAG = ImConnectionManager.class.getSimpleName();

    /**
     * 概要说明：IM事件监听
     */
    public interface ImEventListener {
        void onSendSuccess(String msgId);

        void onSendFailed(String msgId, String errMsg);
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ImConnectionManager instance;

    public ImGateClient client;
    public ImEventListener listener;
    public String currentChatId;
    public String token;
    public String remark;
    /*********************网关服务*************************/
    List<ImGateServer> gateServers = new ArrayList<>();
    /**
     * Index into gateServers of the server to use; package-private so GateServerListCallback can
     * reset it. It must stay below gateServers.size() whenever connectToGateServer or connected
     * runs.
     */
    int serverIndex = 0;
    /**********************心跳*************************/
    public String heartbeatId = "";
    /**********************链接Config*************************/
    private ConnectConfig connectConfig;
	/*
     * 说明：im消息处理器列表
	 * 作用：(1)保存所有的im消息处理器集合{@link ImMsgProcessor}实现类对象
	 */
    private List<ImMsgProcessor<?>> messageProcessors = new ArrayList<>();
    public boolean isConnected = false;

    /************************************************************************************/
    /**********************每10秒循环检查 是否掉线，进行重新连接***********************************/
    public int reconnectCount = 0;
    /**
     * reconnect tries while reconnectCount is at most this value, so from 0 it allows 11 attempts
     * (counts 0 through 10) until connected resets the count.
     */
    private int maxReconnectCount = 10;


    /**
     * The processors are collected before any client exists because connectToGateServer hands this
     * list to the ImMsgProcessorContext when it first creates the client. Registering lets this
     * instance act as the DataViewHolder for API requests.
     */
    private ImConnectionManager() {
        messageProcessors.add(new ConfirmPersonMsgsProcessor());
        messageProcessors.add(new GetPersonMsgsProcessor());
        messageProcessors.add(new HeartbeatProcessor());
        messageProcessors.add(new LoginRespProcessor());
        messageProcessors.add(new PushNotifysProcessor());
        messageProcessors.add(new ResultMsgProcessor());
        messageProcessors.add(new SendResultProcessor());
        messageProcessors.add(new SendMsgProcessor());
        messageProcessors.add(new TestResultProcessor());
        DataViewCallbacks.register(this);
    }

    public static ImConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ImConnectionManager.class) {
                if (instance == null) {
                    instance = new ImConnectionManager();
                }
            }
        }
        return instance;
    }

    /*
     * 描述：连接网关服务
	 */

    private void connectToGateServer() {
        // With no servers there is nothing to connect to, so it only re-posts the current
        // connection state and returns.
        if (gateServers.size() <= 0) {
            EventBus.getDefault().post(isConnected, "im_connect_state");
            return;
        }
        gateServers.toString();
        // The config pairs the selected server's host and port with the user's uuid, ticket and
        // stored token; connected later signs these same values.
        connectConfig = new ConnectConfig(gateServers.get(serverIndex).getHost(), gateServers.get(serverIndex).getPort(), ApplicationContext.getModelProvider().getUserModel().getUserUuid(), ApplicationContext.getModelProvider().getUserModel().getTicket(), token);
        if (client == null) {
            client = new ImGateClient(new ImMsgProcessorContext(messageProcessors, this));
        }
        client.connect(connectConfig);
    }


    /*
     * 描述：发送消息
	 * 参数：[message] 消息bean
	 */

    public final void send(MessageBean message) {
        if (client == null) {
            return;
        }
        if (!isConnected) {
            return;
        }
        JSON.toJSON(message).toString();
        client.send(message);
    }


    public final void reconnect() {
        // Tries only while disconnected and under the limit; each try is counted even if it fails,
        // and only a successful connection resets the count.
        if (!isConnected && reconnectCount <= maxReconnectCount) {
            reconnectCount++;
            connectToGateServer();
        }

    }

	/*
     * 描述：保存网关服务列表和token并连接
	 * 参数：[token, gateServers]
	 */

    public final void connect(String token, List<ImGateServer> gateServers) {
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            // Servers are appended to the list already held, and only with a non-empty token; the
            // token is stored and a connection tried either way, and nothing happens unless the
            // user is logged in.
            if (!TextUtils.isEmpty(token) && gateServers != null && !gateServers.isEmpty()) {
                this.gateServers.addAll(gateServers);
            }
            this.token = token;
            connectToGateServer();
            //检查个人消息
            EventBus.getDefault().post(0, "update_user_msg_count");
        }
    }

	/*
     * 描述:请求网关服务列表
	 * */

    public final void requestGateServers() {
        final GateServerListToken token = new GateServerListToken(this);
        // The token's type makes the response parse as List<ImGateServer>; the callback then
        // installs the list and reconnects.
        ApiFactory.typedRequest(ApiEnum.getimgateserverList, token.getType(), this).execute(new GateServerListCallback(this));
    }

    private int dataViewId;

    @Override
    public int getDataViewId() {
        return dataViewId;
    }

    @Override
    public void setDataViewId(int viewId) {
        this.dataViewId = viewId;
    }


    //connect listener
    @Override
    public void connected(ImGateClient client) throws Exception {
        isConnected = true;
        EventBus.getDefault().post(isConnected, "im_connect_state");
        reconnectCount = 0;
        LoginReq loginReq = new LoginReq();
        loginReq.setTicket(ApplicationContext.getModelProvider().getUserModel().getTicket());
        loginReq.setCustomId(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
        // The sign is the MD5 of uuid, ticket, host, port and token joined with no separators,
        // read at serverIndex, so the index must still point at the server just connected.
        loginReq.setSign(Md5Util.md5(
                ApplicationContext.getModelProvider().getUserModel().getUserUuid()
                        + ApplicationContext.getModelProvider().getUserModel().getTicket()
                        + gateServers.get(serverIndex).getHost()
                        + gateServers.get(serverIndex).getPort()
                        + this.token));
        this.client.send(loginReq);
    }

    @Override
    public void disconnected(ImGateClient client) throws Exception {
        isConnected = false;
        EventBus.getDefault().post(isConnected, "im_connect_state");
    }

    @Override
    public void exceptionCaught(ImGateClient client, Throwable cause) {
        isConnected = false;
        EventBus.getDefault().post(isConnected, "im_connect_state");
        new StringBuilder("im exceptionCaught").append(cause.getMessage());
        // Rotates to the next server, wrapping to 0 after the last: with three servers the index
        // goes 0, 1, 2, 0.
        if (gateServers.size() > serverIndex + 1) {
            serverIndex++;
        } else {
            serverIndex = 0;
        }
        // The reconnect runs on a new thread after a 10 second wait, so this callback returns at
        // once.
        new ReconnectThread(this).start();
    }

	/*
     * 描述：发送心跳
	 */

    public final void sendHeartbeat() {
        // Each heartbeat gets a fresh id, which is copied into the timeout thread below as the id
        // it expects.
        heartbeatId = UUID.randomUUID().toString();
        // Unlike send, client is not checked here, so call this only after
        // connectToGateServer has created it.
        client.send(new HeartbeatReq());
        // 超时重连线程
        ReconnectTimeoutThread timeoutThread = new ReconnectTimeoutThread();
        timeoutThread.expectedHeartbeatId = heartbeatId;
        timeoutThread.start();
    }

}
