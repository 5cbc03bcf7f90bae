/*
 * Waits 90 seconds, then sends the next heartbeat only if the connection is up and it is still the
 * newest such thread. When replies overlap, only the newest thread continues the chain.
 */
package com.welvibex.zq.im.message;

import com.welvibex.zq.im.ImConnectionManager;

final class HeartbeatTimeoutThread extends Thread {
	// Most recently created heartbeat thread; older ones stop without sending.
	private static volatile HeartbeatTimeoutThread latest;

	final HeartbeatProcessor owner;

	HeartbeatTimeoutThread(HeartbeatProcessor owner) {
		super();
		this.owner = owner;
		latest = this;
	}

	@Override
	public final void run() {
		try {
			// An interrupt during the sleep lands in the catch and ends this cycle without sending
			// a heartbeat.
			Thread.sleep(90000L);
			if (latest == this && ImConnectionManager.getInstance().isConnected) {
				ImConnectionManager.getInstance().sendHeartbeat();
			}
		} catch (Exception e) {
			HeartbeatProcessor.class.getSimpleName();
		}
	}
}
