/*
 * Subclasses Gson's TypeToken so getType() returns List<ImGateServer>, which requestGateServers
 * passes as the response type.
 */
package com.welvibex.zq.im;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.im.model.ImGateServer;

import java.util.List;

/**
 * 网关服务列表的解析类型
 */
final class GateServerListToken extends TypeToken<List<ImGateServer>> {
    final ImConnectionManager requester;

    GateServerListToken(ImConnectionManager requester) {
        this.requester = requester;
    }
}
