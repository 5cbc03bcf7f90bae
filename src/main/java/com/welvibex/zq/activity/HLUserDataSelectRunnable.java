/*
 * Runs as a task that resets tab selection through clearTabSelection, marks the view with tabId as
 * selected, and records tabId as the current tab.
 */
package com.welvibex.zq.activity;

/** 切换选中Tab */
final class HLUserDataSelectRunnable implements Runnable {
    final HLUserDataEditActivity activity;
    final int tabId;

    HLUserDataSelectRunnable(HLUserDataEditActivity activity, int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        // 重置所有Tab状态
        HLUserDataEditActivity.clearTabSelection(activity);
        // 选中Tab
        activity.findViewById(tabId).setSelected(true);
        activity.selectedTabId = tabId;
    }
}
