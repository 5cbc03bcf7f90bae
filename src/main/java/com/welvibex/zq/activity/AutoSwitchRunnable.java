/*
 * Sleeps six seconds on whatever thread runs it, then sends the pager's current page index as the
 * what of a message to the activity's handler3; an interrupt skips the send.
 */
package com.welvibex.zq.activity;

final class AutoSwitchRunnable implements Runnable {
    final NavigationActivity activity;

    AutoSwitchRunnable(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Thread.sleep(6000L);
            this.activity.handler3.obtainMessage(this.activity.viewPager.getCurrentItem()).sendToTarget();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
