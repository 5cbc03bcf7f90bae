package com.jalrafen.tt.common.dto;

import java.io.Externalizable;

/**
 * 协议消息接口. 每个协议类有唯一的协议id, 并自行序列化消息主体.
 */
public interface MessageBean extends Externalizable {

    /**
     * @return 协议id
     */
    int getProtocolId();

}
