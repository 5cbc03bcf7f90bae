/*
 * A bottom-sheet date picker built entirely in code: a bar with cancel and confirm text buttons
 * sits above the wheels of a PickerViews. The constructor parses startDate as "yyyy-MM-dd" and
 * sets the wheels to it, falling back to the current date and time. show() can move the wheels
 * again before the popup appears at the bottom of the parent's window. The confirm click reads the
 * wheels through pickers.getDate() at that moment, passes the result to listener if one is set,
 * and dismisses.
 */
package com.welvibex.zq.widget.pickelView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvibex.zq.widget.pickelView.pickel.PickerViews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date picker sliding up from the bottom of the screen. It starts at the date given as
 * "yyyy-MM-dd" text (today if that does not parse); "确定" hands the picked date to listener.
 */
public class TimePopupWindow extends PopupWindow {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface TimePickListener {
        void onTimeSelect(Date date);
    }

    public PickerViews pickers;
    public TimePickListener listener;

    /**
     * type only decides whether the hour and minute wheels stay visible; startDate may be null or
     * unparseable.
     */
    public TimePopupWindow(Context context, Type type, String startDate) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = barButton(context, "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The date is read when the button is tapped, so it reflects any wheel moves
                    // made after construction or show().
                    listener.onTimeSelect(pickers.getDate());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the spare width, pushing cancel to the left edge
        // and confirm to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pickers = new PickerViews(context);
        // The hidden hour and minute wheels still feed getDate: 00:00 when startDate parsed, or
        // the current hour and minute when the picker fell back to now.
        if (type == Type.YEAR_MONTH_DAY) {
            pickers.hourWheel.setVisibility(View.GONE);
            pickers.minuteWheel.setVisibility(View.GONE);
        }
        root.addView(pickers.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Date start = null;
        try {
            // SimpleDateFormat is lenient by default, so "2024-02-30" parses as 1 March 2024
            // rather than failing; only a ParseException falls back to today.
            start = startDate == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
        } catch (ParseException e) {
            start = null;
        }
        pickers.setDate(start != null ? start : new Date());

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a tap outside the popup
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    private static TextView barButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // Converts 14 dp to pixels, e.g. 28 px at density 2.0, for padding on every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Shows the picker at the bottom of parent's window, set to date unless date is null. */
    public void show(View parent, Date date) {
        // A null date keeps whatever the wheels already show.
        if (date != null) {
            pickers.setDate(date);
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
