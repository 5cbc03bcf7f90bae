/*
 * Draws one month as a seven-column, six-row grid under a weekday header and turns taps into
 * listener calls. The month comes from the static currentDate, shared by every instance; each view
 * keeps its own copy in shownMonth, taken at construction and on refresh(). The first view built
 * for a new listener resets currentDate to today's month and reports it through onMonthChanged, so
 * the listener can load data and pass the days to mark through setDays. Later views for the same
 * listener copy the month already set. Taps are only counted when the finger moves less than the
 * touch slop between down and up.
 */
package com.welvibex.zq.widget.wheelWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welvibex.zq.dto.CustomDate;
import com.welvibex.zq.util.CalendarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Month grid (Sunday first) of the month in the shared static currentDate. Days passed to setDays
 * are marked; a tap on a marked day goes to onDayClick, a tap on any other day to onCalendarReset.
 * refresh() redraws the grid for currentDate and reports the month through onMonthChanged.
 */
public class CalendarView extends View {

    public interface CalendarListener {
        void onDayClick(CustomDate day);

        void onCalendarReset();

        void onMonthChanged(CustomDate month);
    }

    /** Month shown by every CalendarView of the screen; the pages move it and call refresh(). */
    public static CustomDate currentDate = new CustomDate();
    /**
     * Held weakly so the static does not keep a finished screen's listener alive; a new listener
     * instance marks the start of a new screen.
     */
    private static WeakReference<CalendarListener> startedFor;

    private final CalendarListener listener;
    private final List<CustomDate> markedDays = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /**
     * A private copy, so later changes to the shared currentDate only show after refresh().
     */
    private CustomDate shownMonth;
    private float downX;
    private float downY;

    public CalendarView(Context context, CalendarListener listener) {
        super(context);
        this.listener = listener;
        // Largest movement, in pixels, that onTouchEvent still treats as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        markPaint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        todayPaint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        todayPaint.setStyle(Paint.Style.STROKE);
        todayPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // The views of one screen are built together for the same listener: the first one starts
        // the shared month at today's month and asks for its data.
        if (startedFor == null || startedFor.get() != listener) {
            // Swaps in a new CustomDate object rather than editing the old one, so copies already
            // handed out are untouched.
            startedFor = new WeakReference<>(listener);
            currentDate = new CustomDate();
            shownMonth = copyOf(currentDate);
            if (listener != null) {
                // The listener receives a copy, so editing it cannot move the shared month.
                listener.onMonthChanged(copyOf(currentDate));
            }
        } else {
            shownMonth = copyOf(currentDate);
        }
    }

    /**
     * Copies only year, month and day.
     */
    private static CustomDate copyOf(CustomDate date) {
        return new CustomDate(date.year, date.month, date.day);
    }

    /** Shows the month in currentDate with no marked days and reports it to the listener. */
    public void refresh() {
        // Marks are cleared because they belonged to the previous month; the listener is expected
        // to call setDays again after onMonthChanged.
        shownMonth = copyOf(currentDate);
        markedDays.clear();
        invalidate();
        if (listener != null) {
            listener.onMonthChanged(copyOf(currentDate));
        }
    }

    /**
     * The list's contents are copied in, and null clears all marks. Days outside the shown month
     * are kept but never drawn, because isMarked compares the year and month too.
     */
    public void setDays(List<CustomDate> days) {
        markedDays.clear();
        if (days != null) {
            markedDays.addAll(days);
        }
        invalidate();
    }

    /**
     * Linear scan over every marked day; called once per drawn day and once per tap.
     */
    private boolean isMarked(int day) {
        for (CustomDate date : markedDays) {
            if (date.year == shownMonth.year && date.month == shownMonth.month && date.day == day) {
                return true;
            }
        }
        return false;
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float headerHeight() {
        // The weekday header is twice the text size tall.
        return textPaint.getTextSize() * 2;
    }

    private float cellHeight() {
        // The space under the header is split into six rows, enough for any month spread over
        // seven columns.
        return (getHeight() - headerHeight()) / 6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for six rows, each 0.8 of a column width. For example, at 700 px wide the columns
        // are 100 px and the rows 80 px, so the height is the header plus 480, adjusted by
        // resolveSize to the parent's limits.
        int height = resolveSize((int) (headerHeight() + width * 6 / 7f * 0.8f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        // Offset that moves the text baseline so the glyphs sit centred on y.
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2f;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            // Each weekday name from CalendarUtil.WEEKDAYS is drawn without its first character,
            // centred in its column.
            canvas.drawText(CalendarUtil.WEEKDAYS[i].substring(1), cellWidth * (i + 0.5f), headerHeight() / 2 + textOffset, textPaint);
        }
        // Taken as the column of day 1. Day d goes to cell firstColumn + d - 1.
        int firstColumn = CalendarUtil.getWeekdayOfFirstDay(shownMonth.year, shownMonth.month);
        int days = CalendarUtil.getDaysInMonth(shownMonth.year, shownMonth.month);
        boolean thisMonth = CalendarUtil.isCurrentYearMonth(shownMonth);
        int today = CalendarUtil.getCurrentDay();
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            // With firstColumn 3, day 1 is cell 3 (row 0, column 3) and day 5 is cell 7 (row 1,
            // column 0).
            int cell = firstColumn + day - 1;
            float x = cellWidth * (cell % 7 + 0.5f);
            float y = headerHeight() + cellHeight * (cell / 7 + 0.5f);
            boolean marked = isMarked(day);
            // A marked day gets a filled circle and white text; the outlined today ring is only
            // drawn when the day is not marked.
            if (marked) {
                canvas.drawCircle(x, y, radius, markPaint);
            } else if (thisMonth && day == today) {
                canvas.drawCircle(x, y, radius, todayPaint);
            }
            textPaint.setColor(marked ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
            canvas.drawText(String.valueOf(day), x, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true for ACTION_DOWN keeps the rest of the gesture, including the UP
                // that may become a tap, coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                // Both axes must stay under the slop, so a swipe across the grid is not taken as a
                // tap.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void onTap(float x, float y) {
        // Taps on the header, or with no listener, do nothing.
        if (y < headerHeight() || listener == null) {
            return;
        }
        // x equal to the full width would give column 7, so the column is capped at 6.
        int column = Math.min(6, (int) (x / cellWidth()));
        int row = (int) ((y - headerHeight()) / cellHeight());
        // The inverse of the drawing layout. With firstColumn 3, a tap in row 1, column 2 gives 7
        // + 2 - 3 + 1 = day 7.
        int day = row * 7 + column - CalendarUtil.getWeekdayOfFirstDay(shownMonth.year, shownMonth.month) + 1;
        // Cells before day 1 or after the last day are ignored without calling the listener.
        if (day < 1 || day > CalendarUtil.getDaysInMonth(shownMonth.year, shownMonth.month)) {
            return;
        }
        if (isMarked(day)) {
            listener.onDayClick(new CustomDate(shownMonth.year, shownMonth.month, day));
        } else {
            listener.onCalendarReset();
        }
    }
}
