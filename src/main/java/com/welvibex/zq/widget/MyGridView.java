/*
 * Grid that claims every touch before its children can see it and then declines it, so neither the
 * items nor the grid itself react to touches.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView
{
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	//设置不滚动  
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false, even for the down event, leaves every gesture unconsumed, so the grid
		// never scrolls.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting every event keeps touches away from the item views.
		return true;
	}
}
