/*
 * Grid that measures itself tall enough to show every row instead of scrolling within a fixed
 * height.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyHomeGridView extends GridView
{

	public MyHomeGridView(Context context) {
		super(context);
	}

	public MyHomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHomeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The result of this first pass is replaced by the second call. That call keeps the given
		// width but offers an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size that fits
		// beside the two mode bits of a MeasureSpec, so GridView measures its full content height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		//不处理onMeasure回调的View的宽度和高度限制
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST));
	}
}
