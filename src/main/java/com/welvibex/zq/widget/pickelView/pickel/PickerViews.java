/*
 * A horizontal row of five wheels (year 1900–2100, month, day, hour, minute) whose item indexes
 * map straight onto Calendar fields. The year and month wheels report changes back to this object,
 * which rebuilds the day wheel for the chosen month. setDate and getDate convert between a Date
 * and the wheel indexes, using the default Calendar of the device's time zone.
 */
package com.welvibex.zq.widget.pickelView.pickel;

import android.content.Context;
import android.widget.LinearLayout;

import com.welvibex.zq.widget.cityView.WheelAdapters;
import com.welvibex.zq.widget.cityView.widget.OnWheelChangedListener;
import com.welvibex.zq.widget.cityView.widget.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Row of year, month, day, hour and minute wheels. The day wheel always offers exactly the days of
 * the chosen month.
 */
public final class PickerViews implements OnWheelChangedListener {
    /**
     * Year wheel index i stands for year START_YEAR + i, so the wheel has 201 items, with index 0
     * for 1900 and 200 for 2100.
     */
    static final int START_YEAR = 1900;
    static final int END_YEAR = 2100;

    public final LinearLayout view;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;

    public PickerViews(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        // Wheels are added left to right in this order, and each gets weight 1 so all five share
        // the row width equally.
        yearWheel = addWheel(context, numbers(START_YEAR, END_YEAR, "%d年"));
        monthWheel = addWheel(context, numbers(1, 12, "%d月"));
        dayWheel = addWheel(context, numbers(1, 31, "%d日"));
        hourWheel = addWheel(context, numbers(0, 23, "%02d时"));
        minuteWheel = addWheel(context, numbers(0, 59, "%02d分"));
        // Only year and month changes can change the month's length, so only they rebuild the day
        // wheel.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
    }

    private WheelView addWheel(Context context, String[] labels) {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new WheelAdapters.ArrayWheelAdapter<>(context, labels));
        view.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Builds to - from + 1 labels. For example, numbers(0, 23, "%02d时") gives 24 labels from "00时"
     * to "23时".
     */
    private static String[] numbers(int from, int to, String format) {
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(format, from + i);
        }
        return labels;
    }

    @Override
    public void onChanged(WheelView wheel, int newValue) {
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the current time fields, and the month index is already 0-based as
        // Calendar.MONTH expects, so index 1 of 2024 is February 2024.
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getCurrentItem();
        dayWheel.setViewAdapter(new WheelAdapters.ArrayWheelAdapter<>(view.getContext(), numbers(1, days, "%d日")));
        // Keeps the picked day inside the new month. Day index 30 (the 31st) moving to February
        // 2023 (28 days) becomes min(30, 27) = 27, the 28th.
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Years outside 1900–2100 are pinned to the nearest end; the month, day and time are still
        // taken from date.
        int year = Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day wheel is rebuilt for the new month before the day is set, so that, for example,
        // the 31st has an item to land on.
        updateDays();
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Index plus one turns the 0-based day wheel into a day of month; a hidden hour or minute
        // wheel still contributes its current item.
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1,
                hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
        return calendar.getTime();
    }
}
