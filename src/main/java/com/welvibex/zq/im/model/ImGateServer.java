package com.welvibex.zq.im.model;

import com.welvibex.zq.dto.Dto;

/**
 * One IM gate server address, as listed in the login reply and by getImGateServerList.
 */
public class ImGateServer extends Dto {

    private static final long serialVersionUID = 1L;

    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
