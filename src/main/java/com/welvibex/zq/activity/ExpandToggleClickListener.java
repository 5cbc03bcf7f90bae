/*
 * Flips a section between shown and gone on each click and swaps the arrow icon to match: down
 * when hidden, up when shown.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.ImageView;

import com.zhongqian.zq.R;

final class ExpandToggleClickListener implements View.OnClickListener {
    ExpandToggleClickListener(View view, ImageView imageView) {
        content = view;
        arrow = imageView;
    }

    @Override
    public final void onClick(View view) {
        if (content.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.arrow_down);
        } else if (content.getVisibility() == View.GONE) {
            content.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.arrow_top);
        }
    }

    final View content;
    final ImageView arrow;
}
