package com.welvibex.zq.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class ProfilePhoto extends RoundedImageView {
    public ProfilePhoto(Context context) {
        super(context);
    }

    public ProfilePhoto(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfilePhoto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always taken from the width spec, which squares the view. super.onMeasure is
        // not called.
        this.setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}
