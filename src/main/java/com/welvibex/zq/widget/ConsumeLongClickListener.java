/*
 * Long-click listener that returns true for every long press, marking it handled so no further
 * long-click handling runs.
 */
package com.welvibex.zq.widget;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
    final ClickableLinkSpan span;

    ConsumeLongClickListener(ClickableLinkSpan span) {
        this.span = span;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
