/*
 * Long-click listener that reports every long press as handled, so the default long-click
 * behaviour of the view it is set on does not run.
 */
package com.welvibex.zq.widget;

import android.view.View;

final class LongClickConsumer implements View.OnLongClickListener {
    final AccentLinkSpan owner;

    LongClickConsumer(AccentLinkSpan span) {
        owner = span;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
