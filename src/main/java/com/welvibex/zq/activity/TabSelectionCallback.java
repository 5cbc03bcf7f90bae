/*
 * Contract for selecting and deselecting tabs identified by resource id.
 */
package com.welvibex.zq.activity;

import android.support.annotation.IdRes;

public interface TabSelectionCallback {

    public void selectTab(@IdRes int tabId);

    public void deselectTab(@IdRes int tabId);

}
