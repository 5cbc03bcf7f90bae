package com.welvibex.zq.widget.cityView.widget;

/**
 * Told whenever the item under a wheel's centre line changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int newValue);
}
