/*
 * Watchdog started alongside a heartbeat. After ten seconds it compares the heartbeat id it was
 * given with the manager's current one. If they are still equal, no newer heartbeat id has been
 * set, so it resets the retry count, marks the connection down, closes the client and reconnects.
 */
package com.welvibex.zq.im.sender;

import com.welvibex.zq.im.ImConnectionManager;

public class ReconnectTimeoutThread extends Thread {

    private static final String TAG = ReconnectTimeoutThread.class.getSimpleName();

    /**
     * Must be set before start, since run compares it with the manager's heartbeatId after the
     * wait.
     */
    public String expectedHeartbeatId;

    @Override
    public void run() {
        super.run();
        try {
            // 10000 ms. An interrupt during this wait lands in the outer catch, so the thread ends
            // without reconnecting.
            sleep(1000 * 10);
            ImConnectionManager manager = ImConnectionManager.getInstance();
            // 证明没有心跳响应，在10秒之内。所以触发重新连接
            if (expectedHeartbeatId.equals(manager.heartbeatId)) {
                // 重置连接重试次数
                manager.reconnectCount = 0;
                manager.isConnected = false;
                try {
                    // The close and the reconnect each have their own try, so a failure to close
                    // the old client still lets the reconnect run.
                    manager.client.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    manager.reconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }
}
