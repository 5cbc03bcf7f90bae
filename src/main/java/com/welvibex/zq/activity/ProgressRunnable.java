/*
 * Raises the upload task's progress by 10 each second until it reaches 100; interrupts are caught
 * and the loop keeps going.
 */
package com.welvibex.zq.activity;

 final class ProgressRunnable implements Runnable {
   final ReleaseUploadTask task;

  ProgressRunnable(ReleaseUploadTask task) {
    this.task = task;
  }

	@Override
	public void run() {
		while (task.progress < 100) {
			task.progress += 10;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
