/*
 * Keeps MainActivity's backStack of tab indices up to date: on each change the current tab moves
 * to the top.
 */
package com.welvibex.zq.activity;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    TabChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String s)
    {
        // Wrapping in Integer.valueOf picks remove(Object), so the index is removed by value
        // wherever it sits rather than treated as a position, and the tab then appears once, on
        // top.
        activity.backStack.remove(Integer.valueOf(activity.tabHost.getCurrentTab()));
        activity.backStack.push(Integer.valueOf(activity.tabHost.getCurrentTab()));
    }
}
