package com.welvibex.zq.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public final class DensityUtil {

    /**
     * Rounds to the nearest pixel, e.g. 200dp at density 2 gives 400.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
