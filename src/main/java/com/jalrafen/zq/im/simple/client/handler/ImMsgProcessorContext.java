/*
 * Routes decoded business messages to processors by protocol id. A map is built once from the
 * processor list, and each message is sent through the MsgProcessorProxy registered for its id.
 * Processor failures are reported to the ConnectionListener rather than thrown.
 */
package com.jalrafen.zq.im.simple.client.handler;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.simple.client.ImGateClient;
import com.jalrafen.zq.im.simple.client.listener.ConnectionListener;
import com.jalrafen.zq.im.simple.client.logger.ILogger;
import com.jalrafen.zq.im.simple.client.logger.ILoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上下文, 持有所有业务层面的消息处理的映射.
 */

public class ImMsgProcessorContext {

    private static final ILogger LOGGER = ILoggerFactory.getLogger(ImMsgProcessorContext.class);
    
    private final Map<Integer, MsgProcessorProxy> msgProcessorProxyMap;

    private final ConnectionListener connectionListener;
    
    public ImMsgProcessorContext(List<ImMsgProcessor<?>> imMsgProcessorList, ConnectionListener connectionListener) {
        this.msgProcessorProxyMap = new HashMap<Integer, MsgProcessorProxy>(imMsgProcessorList.size());
        for (ImMsgProcessor<?> imMsgProcessor : imMsgProcessorList) {
            // A later processor with the same protocol id replaces an earlier one.
            msgProcessorProxyMap.put(imMsgProcessor.getProtocolId(), new MsgProcessorProxy(imMsgProcessor));
        }
        this.connectionListener = connectionListener;
    }
    

    /**
     * 消息转发器
     * @param msg
     */
    public void process(ImGateClient imGateClient, MessageBean msg) {
        MsgProcessorProxy processorProxy = msgProcessorProxyMap.get(msg.getProtocolId());
        if (processorProxy == null) {
            // Unknown ids are logged in hexadecimal, so 4097 shows as 1001, and the message is
            // dropped.
            LOGGER.error("ProtocolId:" + Integer.toString(msg.getProtocolId(), 16) + "对应的处理器不存在");
            return;
        }
        try {
            processorProxy.process(msg);
        } catch (Exception e) {
            // Reflection wraps processor failures in InvocationTargetException. The listener
            // receives that wrapper, together with the client.
            connectionListener.exceptionCaught(imGateClient, e);
        }
    }

    /**
     * 连接监听器
     */
    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

}
