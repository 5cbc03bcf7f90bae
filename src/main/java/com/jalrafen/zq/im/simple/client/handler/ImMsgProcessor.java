package com.jalrafen.zq.im.simple.client.handler;

import com.jalrafen.tt.common.dto.MessageBean;

/**
 * 处理具体协议的接口.
 *
 * @param <T> MessageBean的子类
 */
public interface ImMsgProcessor<T extends MessageBean> {

    /**
     * 返回协议的id, 所有的ProtocolId会放入Map,然后通过收到的消息的Protocol id转发到相应的处理器.
     * @return 协议id
     */
    int getProtocolId();

    /**
     * 处理消息.
     * @param messageBean
     */
    void process(T messageBean);
}
