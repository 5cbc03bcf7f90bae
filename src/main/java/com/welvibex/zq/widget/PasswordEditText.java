/*
 * Shows a password field with an eye icon as its right compound drawable; tapping the icon
 * switches between masked and plain text, and losing focus masks it again. init loads both icons,
 * sets their bounds, registers the view as its own focus listener and applies the masked state.
 * Every change goes through updateToggleState, which swaps the icon and the transformation method
 * together.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zhongqian.zq.R;

public class PasswordEditText extends EditText implements View.OnFocusChangeListener {
    private Drawable closedEyeIcon;
    private Drawable openEyeIcon;
    private boolean passwordVisible;

    public PasswordEditText(Context context) {
        super(context);
        this.init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            this.passwordVisible = false;
            this.updateToggleState();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP and index 2 is the right drawable, so only a finger lift is
        // checked, and only while a right icon is set.
        if(event.getAction() == 1 && this.getCompoundDrawables()[2] != null) {
            // The hit zone is the strip between the right edge of the text area and the right
            // padding, which is where the icon is drawn.
            boolean touched = event.getX() > (float)(this.getWidth() - this.getTotalPaddingRight()) && event.getX() < (float)(this.getWidth() - this.getPaddingRight());
            if(touched) {
                this.passwordVisible = !this.passwordVisible;
                this.updateToggleState();
            }
        }

        // The event still goes to EditText, so a tap on the icon also gets the normal focus and
        // cursor handling.
        return super.onTouchEvent(event);
    }

    private void init() {
        this.openEyeIcon = this.getContext().getResources().getDrawable(R.drawable.eye3);
        this.closedEyeIcon = this.getContext().getResources().getDrawable(R.drawable.eye2);
        // Bounds must be set because setCompoundDrawables uses each drawable's own bounds rather
        // than its intrinsic size.
        this.openEyeIcon.setBounds(0, 0, this.openEyeIcon.getIntrinsicWidth(), this.openEyeIcon.getIntrinsicHeight());
        this.closedEyeIcon.setBounds(0, 0, this.closedEyeIcon.getIntrinsicWidth(), this.closedEyeIcon.getIntrinsicHeight());
        // If outside code replaces this focus listener, the field stops masking itself when it
        // loses focus.
        this.setOnFocusChangeListener(this);
        this.passwordVisible = false;
        this.updateToggleState();
    }

    private void updateToggleState() {
        Drawable eyeIcon = this.passwordVisible?this.openEyeIcon: this.closedEyeIcon;
        // The left, top and bottom drawables are read back and kept; only the right one is
        // swapped.
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], eyeIcon, this.getCompoundDrawables()[3]);
        this.setTransformationMethod(this.passwordVisible?HideReturnsTransformationMethod.getInstance(): PasswordTransformationMethod.getInstance());
    }
}
