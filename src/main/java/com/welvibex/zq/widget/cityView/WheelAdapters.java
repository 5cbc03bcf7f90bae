package com.welvibex.zq.widget.cityView;

import android.content.Context;

/**
 * Item sources for WheelView.
 */
public final class WheelAdapters {
    private WheelAdapters() {
    }

    /**
     * Shows the items of an array by their toString(). A null array counts as empty.
     */
    public static class ArrayWheelAdapter<T> {
        final Context context;
        final T[] items;

        public ArrayWheelAdapter(Context context, T[] items) {
            this.context = context;
            this.items = items;
        }

        public int getItemsCount() {
            return items == null ? 0 : items.length;
        }

        public CharSequence getItemText(int index) {
            if (index < 0 || index >= getItemsCount() || items[index] == null) {
                return "";
            }
            return items[index].toString();
        }
    }
}
