/*
 * Grid that, once any listener object is set, reports touches landing outside every item as not
 * consumed, while still letting the grid process them. The listener interface declares no methods,
 * so only whether a listener is set changes the behaviour. With no listener the grid behaves
 * normally.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView2 extends GridView
{
	public MyGridView2(Context context) {
		super(context);
	}

	public MyGridView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnTouchInvalidPositionListener touchInvalidListener;

	public interface OnTouchInvalidPositionListener
	{
	}

	public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
		touchInvalidListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret;
		if (touchInvalidListener == null) {
			ret = super.onTouchEvent(ev);
		} else if (!isEnabled()) {
			//A disabled view which is clickable or longClickable always consumes the event.
			ret = isClickable() || isLongClickable();
		} else {
			final float x = ev.getX();
			final float y = ev.getY();
			// The touch point is mapped to an adapter position, or to INVALID_POSITION when it
			// hits no item, such as empty space after the last cell.
			final int motionPosition = pointToPosition((int) x, (int) y);

			// Returning false for a down event means the rest of that gesture is not delivered to
			// this view.
			if (motionPosition == INVALID_POSITION) {
				// touches outside any item are passed on but reported as not consumed
				super.onTouchEvent(ev);
				ev.getActionMasked();
				ret = false;
			} else {
				ret = super.onTouchEvent(ev);
			}
		}
		return ret;
	}
}
