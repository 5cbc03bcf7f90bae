/*
 * Handles the response of the gate-server list request: a non-empty list replaces the manager's
 * servers and starts a connection attempt from the first server.
 */
package com.welvibex.zq.im;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.im.model.ImGateServer;

import java.util.List;

final class GateServerListCallback implements ApiCallback {

    final ImConnectionManager connection;

    GateServerListCallback(ImConnectionManager connection) {
        this.connection = connection;
    }

    // 成功
    @Override
    public final void onSuccess(Object returnJsonResultObj) {
        List<ImGateServer> gateServers = (List<ImGateServer>) returnJsonResultObj;
        String tag = ImConnectionManager.TAG;
        new StringBuilder("网关列表:").append(gateServers);
        if (gateServers != null && gateServers.size() > 0) {
            // The list is replaced, not appended, and the index reset so it stays valid for the
            // new list; reconnect still does nothing if already connected or over its attempt
            // limit.
            connection.gateServers = gateServers;
            connection.serverIndex = 0;
            connection.reconnect();
        }
    }

    // 失败
    @Override
    public final void onFailure(String errorMsg, int errorInt) {
        String tag = ImConnectionManager.TAG;
        new StringBuilder("请求IM网关失败:").append(errorMsg).append("-").append(errorInt);
    }

}
