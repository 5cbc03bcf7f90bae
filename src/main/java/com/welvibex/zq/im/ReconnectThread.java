/*
 * Waits 10 seconds on its own thread, then asks the manager to reconnect; an interrupt during the
 * wait prints the trace and skips the reconnect.
 */
package com.welvibex.zq.im;

/*
 * 说明：im服务器重连线程
 * 作用：(1)处理服务器异常重连
 */

final class ReconnectThread extends Thread {

    final ImConnectionManager dataProvider;

    ReconnectThread(ImConnectionManager dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10000);
            dataProvider.reconnect();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
