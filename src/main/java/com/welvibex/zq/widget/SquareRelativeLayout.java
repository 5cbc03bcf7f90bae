/*
 * Lays out a RelativeLayout whose height is measured using the width's spec, so the layout comes
 * out square whenever that spec fixes the size.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height equal the width when that
        // spec is exact. With a wrap-content width, the height is measured independently under the
        // same limit and can differ.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
