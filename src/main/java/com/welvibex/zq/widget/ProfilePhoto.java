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
        // Height is always taken from the measured width, which squares the view. super.onMeasure
        // is called with the width spec for both dimensions.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int size = this.getMeasuredWidth();
        this.setMeasuredDimension(size, size);
    }
}
