/*
 * Handler that advances the banner pager in the navigation screen: a message whose what value is 0
 * or 1 moves the pager to the page after it.
 */
package com.welvibex.zq.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

final class BannerAutoScrollHandler extends Handler {

    final NavigationActivity activity;

    BannerAutoScrollHandler(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Only what values up to 1 move the pager; for example what 0 shows page 1 and what 1
        // shows page 2, while 2 and above are ignored.
        if (msg.what <= 1) {
            ViewPager pager = activity.viewPager;
            pager.setCurrentItem(msg.what + 1);
        }
    }
}
