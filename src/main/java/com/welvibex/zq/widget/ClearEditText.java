/*
 * Text field that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The icon is whatever right drawable the layout set, or
 * a built-in one if there is none. It is shown or hidden by swapping the right compound drawable.
 * The view listens to its own focus changes and forwards them to any listener set from outside,
 * and a separate text watcher is attached to it.
 */
package com.welvibex.zq.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zhongqian.zq.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener {

  private Drawable clearIcon;
  private View.OnFocusChangeListener focusListener;

  public ClearEditText(final Context context) {
    //注意这里的构造器是 this 而不是 super，this 会使用上面的构造器
    this(context, null);
  }

  public ClearEditText(final Context context, final AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
    clearIcon = getCompoundDrawables()[2];

    if (clearIcon == null) {
      clearIcon = getResources().getDrawable(R.drawable.clean);
    }

    // setCompoundDrawables draws a drawable at its own bounds, so they are set once here from the
    // icon's intrinsic size.
    clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    // 默认隐藏图标
    setClearIconVisible(false);
    // super is called because this class's own setOnFocusChangeListener only stores an outside
    // listener, which keeps this view as the real focus listener.
    super.setOnFocusChangeListener(this);
    addTextChangedListener(new ClearEditTextWatcher(this));
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // The right drawable is non-null only while the icon is shown, so a hidden icon cannot be
      // tapped.
      if (getCompoundDrawables()[2] != null) {
        // A lift counts as a clear tap when x falls between the start of the right drawable area,
        // padding included, and the plain right padding, that is, over the icon and its gap.
        boolean isInnerClear = (event.getX() > getWidth() - getTotalPaddingRight())
            && (event.getX() < getWidth() - getPaddingRight());
        if (isInnerClear) {
          setText("");
        }
      }
    }
    // The event is passed on to EditText in every case, including after a clear.
    return super.onTouchEvent(event);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The outside listener is told first. Then the icon follows focus: on gaining focus it is
    // shown only if there is text, and on losing focus it is always hidden.
    if (focusListener != null) {
      focusListener.onFocusChange(v, hasFocus);
    }
    if (hasFocus) {
      boolean isNotEmpty = getText().length() > 0;
      setClearIconVisible(isNotEmpty);
    } else {
      setClearIconVisible(false);
    }
  }

  @Override
  public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
    focusListener = l;
  }

  protected void setClearIconVisible(boolean visible) {
    // Only the right drawable is replaced; the left, top and bottom ones are kept.
    Drawable right = visible ? clearIcon : null;
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
        getCompoundDrawables()[3]);
  }
}
