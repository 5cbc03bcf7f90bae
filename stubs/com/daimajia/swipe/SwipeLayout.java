// Stands in for the AndroidSwipeLayout library (com.daimajia.swipe), which no Maven registry serves.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row whose last child (the surface) can be dragged to the left to uncover the view registered for
 * the right edge. A tap that does not drag closes an open row, or else counts as a click on the row
 * (an item click when the row sits in an AdapterView).
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Right
    }

    /** LayDown: the uncovered view stays put under the surface; PullOut: it slides in with the surface. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private View rightView;
    private ShowMode showMode = ShowMode.LayDown;
    private boolean opened;
    private float downX;
    private float downY;
    private boolean moved;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Registers child as the view uncovered by dragging from the given edge. */
    public void ֏(DragEdge edge, View child) {
        rightView = child;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open(boolean smooth) {
        moveTo(true, smooth);
    }

    public void close(boolean smooth) {
        moveTo(false, smooth);
    }

    private View surface() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    private int dragDistance() {
        return rightView == null ? 0 : rightView.getMeasuredWidth();
    }

    private void moveTo(boolean open, boolean smooth) {
        View surface = surface();
        int target = getPaddingLeft() - (open ? dragDistance() : 0);
        if (smooth && surface != null && rightView != null && surface.getLeft() != target) {
            if (dragHelper.smoothSlideViewTo(surface, target, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
                return;
            }
        }
        dragHelper.abort();
        setOpened(open);
        requestLayout();
    }

    private void setOpened(boolean open) {
        if (open == opened) {
            return;
        }
        opened = open;
        for (SwipeListener listener : new ArrayList<SwipeListener>(listeners)) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The uncovered view is as tall as the row.
        if (rightView != null && rightView.getVisibility() != GONE) {
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            rightView.measure(MeasureSpec.makeMeasureSpec(rightView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = surface();
        if (surface == null || rightView == null || surface == rightView) {
            return;
        }
        int surfaceLeft = getPaddingLeft() - (opened ? dragDistance() : 0);
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
        layoutRightView(surface);
    }

    private void layoutRightView(View surface) {
        int viewLeft = showMode == ShowMode.PullOut ? surface.getRight()
                : getWidth() - getPaddingRight() - rightView.getMeasuredWidth();
        int viewTop = getPaddingTop();
        rightView.layout(viewLeft, viewTop, viewLeft + rightView.getMeasuredWidth(), viewTop + rightView.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (rightView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        trackTap(ev);
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightView == null) {
            return super.onTouchEvent(event);
        }
        trackTap(event);
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            if (opened) {
                close(true);
            } else {
                clickRow();
            }
        }
        return true;
    }

    private void trackTap(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            default:
                break;
        }
    }

    private void clickRow() {
        ViewParent parent = getParent();
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(this, position, list.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == surface() || (showMode == ShowMode.PullOut && child == rightView);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The surface moves between its closed place and dragDistance to the left of it; the
            // pulled-out view follows right behind it.
            int closed = getPaddingLeft();
            if (child != surface()) {
                closed += surface().getMeasuredWidth();
            }
            return Math.max(closed - dragDistance(), Math.min(left, closed));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View surface = surface();
            if (changedView == surface) {
                if (showMode == ShowMode.PullOut) {
                    rightView.offsetLeftAndRight(dx);
                }
            } else {
                surface.offsetLeftAndRight(dx);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            View surface = surface();
            int closed = getPaddingLeft();
            float minFling = dragHelper.getMinVelocity();
            boolean open;
            if (xvel < -minFling) {
                open = true;
            } else if (xvel > minFling) {
                open = false;
            } else {
                open = surface.getLeft() < closed - dragDistance() / 2;
            }
            int target = closed - (open ? dragDistance() : 0);
            if (releasedChild != surface) {
                target += surface.getMeasuredWidth();
            }
            dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View surface = surface();
            if (state == ViewDragHelper.STATE_IDLE && surface != null) {
                setOpened(surface.getLeft() < getPaddingLeft() - dragDistance() / 2);
            }
        }
    }
}
