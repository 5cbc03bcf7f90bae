/*
 * Callbacks an ImGateClient's connection events are reported to; connected and disconnected may
 * throw, exceptionCaught may not.
 */
package com.jalrafen.zq.im.simple.client.listener;

import com.jalrafen.zq.im.simple.client.ImGateClient;

public interface ConnectionListener {

    void connected(ImGateClient client) throws Exception;

    void disconnected(ImGateClient client) throws Exception;

    void exceptionCaught(ImGateClient client, Throwable e);


}
