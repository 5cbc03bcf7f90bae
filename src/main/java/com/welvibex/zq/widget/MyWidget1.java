/*
 * Draws a combined chart of up to six monthly entries: bars for profit, scaled to the right-hand
 * axis, and a line with ringed markers for rate, scaled to the left-hand axis. setData computes
 * both axis ranges and stores each entry's pixel Y in rateY and profitY, measured against gridY.
 * onDraw computes gridY, columnX and the margins from the current size, then draws the grid, axis
 * labels, month names, bars, line and markers. Because setData needs gridY from a draw, onDraw
 * calls setData again whenever the bottom grid line has moved. onMeasure makes the height 0.6 of
 * the width.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welvibex.zq.dto.api.MonthlyCfProfit;
import com.welvibex.zq.util.DeviceUtil;
import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import java.util.Iterator;
import java.util.List;

public class MyWidget1 extends View {
    // Multipliers tried in turn to get a rounded axis step
    private static final double[] NICE_STEPS = new double[]{1.0D, 2.0D, 2.5D, 5.0D, 7.5D, 10.0D};
    private Paint textPaint = new Paint();
    private Paint gridPaint;
    private Paint barPaint;
    private Paint linePaint;
    private List<MonthlyCfProfit> profits;
    /**
     * Axis ranges set by setData; each spans at least 5 units and starts at 0 or above.
     */
    private double minRate;
    private double maxRate;
    private double minProfit;
    private double maxProfit;
    /**
     * Pixel Y of each entry's rate and profit, one slot per list entry, computed by scale against
     * gridY[0] and gridY[5].
     */
    private int[] rateY;
    private int[] profitY;
    private int[] columnX = new int[6];
    /**
     * Y of the six horizontal grid lines, top to bottom; all zero until the first draw.
     */
    private int[] gridY = new int[6];
    private int barHalfWidth;
    private int leftMargin;
    private int bottomMargin;

    public MyWidget1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWidget1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.textPaint.setColor(context.getResources().getColor(R.color.gray1));
        this.textPaint.setTextSize((float)DeviceUtil.getScreenWidth() * 0.03F);
        this.gridPaint = new Paint();
        this.gridPaint.setColor(context.getResources().getColor(R.color.gray1));
        this.gridPaint.setStrokeWidth(1.0F);
        this.barPaint = new Paint();
        this.barPaint.setColor(Color.parseColor("#FFC32E"));
        this.barPaint.setFlags(1);
        this.barPaint.setStrokeWidth(3.0F);
        this.barPaint.setTextSize((float)DeviceUtil.getScreenWidth() * 0.03F);
        this.linePaint = new Paint();
        this.linePaint.setColor(Color.parseColor("#FE780F"));
        this.linePaint.setFlags(1);
        this.linePaint.setStrokeWidth(3.0F);
        this.linePaint.setTextSize((float)DeviceUtil.getScreenWidth() * 0.03F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();

        assert width * height != 0;
        Rect textRect = new Rect();
        // Margins are sized for a label as wide as 10000.00. Left labels are right-aligned to
        // leftMargin, and right labels start 5 px past the right end of the grid.
        this.textPaint.getTextBounds("10000.00", 0, 8, textRect);
        this.leftMargin = textRect.width() + 5;
        this.bottomMargin = textRect.height() + 20;
        // The integer division runs before the cast, so the column width is floored: width 720
        // with leftMargin 100 gives (720 - 200) / 6 = 86.
        float columnWidth = (float)((width - this.leftMargin * 2) / 6);
        float rowHeight = (float)(height - this.bottomMargin) / 5.2F;

        int i;
        for(i = 0; i < 6; ++i) {
            // Each centre sits half a column in: with leftMargin 100 and columnWidth 86, the
            // columns are at 143, 229, 315 and so on.
            this.columnX[i] = this.leftMargin + (int)((double)((float)i * columnWidth) + 0.5D * (double)columnWidth);
        }

        int oldBottom = this.gridY[5];
        for(i = 0; i <= 5; ++i) {
            this.gridY[i] = (int)(((float)i + 0.2F) * rowHeight);
        }
        // Data set before the first draw, or before a size change, was placed against the old
        // grid, so the points are placed again against this one.
        if(this.profits != null && this.gridY[5] != oldBottom) {
            // setData ends with invalidate, so another draw follows. On that draw gridY[5] matches
            // oldBottom, and setData is not called again.
            this.setData(this.profits);
        }

        // The bar half-width is a quarter of one sixth of the view width, so each bar is width /
        // 12 wide; a width of 720 gives 30, a bar 60 px wide.
        this.barHalfWidth = (int)((double)this.getWidth() / 4.0D / 6.0D);

        int x;
        for(i = 0; i <= 5; ++i) {
            x = this.getWidth();
            canvas.drawLine((float)this.leftMargin, (float)this.gridY[i], (float)(x - this.leftMargin), (float)this.gridY[i], this.gridPaint);
        }

        for(i = 0; i <= 5; ++i) {
            Rect bounds = new Rect();
            String rightText;
            // Labels step evenly from maxRate at the top line down to minRate at the bottom, so a
            // range of 0 to 5 reads 5, 4, 3, 2, 1, 0; the right-hand labels do the same for
            // profit.
            String leftText = FormatUtils.formatTwoDecimals(this.maxRate - (this.maxRate - this.minRate) / 5.0D * (double)i);
            this.textPaint.getTextBounds(leftText, 0, leftText.length(), bounds);
            canvas.drawText(leftText, (float)(this.leftMargin - bounds.width() - 5), (float)(this.gridY[i] + bounds.height() / 2), this.textPaint);
            rightText = FormatUtils.formatTwoDecimals(this.maxProfit - (this.maxProfit - this.minProfit) / 5.0D * (double)i);
            this.textPaint.getTextBounds(rightText, 0, rightText.length(), bounds);
            x = this.getWidth() - this.leftMargin + 5;
            int rowY = this.gridY[i];
            canvas.drawText(rightText, (float)x, (float)(rowY + bounds.height() / 2), this.textPaint);
        }

        // Only the first six entries are drawn. rateY and profitY hold positions computed from
        // the current gridY.
        if(this.profits != null) {
            Paint dotPaint = new Paint();
            // -1 is the ARGB int 0xFFFFFFFF, white, used for the inner dot of each marker.
            dotPaint.setColor(-1);
            dotPaint.setStrokeWidth(1.0F);

            int j;
            for(j = 0; j < 6 && j < this.profits.size(); ++j) {
                MonthlyCfProfit indexProfit = this.profits.get(j);
                // A null entry or a blank month gets no label, but its bar and line point are
                // still drawn, and a null entry was placed at value 0 by setData.
                if(indexProfit != null && !TextUtils.isEmpty(indexProfit.getMonth())) {
                    Rect text = new Rect();
                    this.textPaint.getTextBounds(indexProfit.getMonth(), 0, indexProfit.getMonth().length(), text);
                    x = this.columnX[j] - text.width() / 2;
                    int axisY = this.gridY[5];
                    canvas.drawText(indexProfit.getMonth(), (float)x, (float)(axisY + text.height() + 10), this.textPaint);
                }

                canvas.drawRect((float)(this.columnX[j] - this.barHalfWidth), (float)this.profitY[j], (float)(this.columnX[j] + this.barHalfWidth), (float)this.gridY[5], this.barPaint);
                if(j > 0) {
                    canvas.drawLine((float)this.columnX[j - 1], (float)this.rateY[j - 1], (float)this.columnX[j], (float)this.rateY[j], this.linePaint);
                }
            }

            // Markers are drawn in a second pass so that every line segment lies beneath them.
            for(j = 0; j < 6 && j < this.profits.size(); ++j) {
                canvas.drawCircle((float)this.columnX[j], (float)this.rateY[j], 6.0F, this.linePaint);
                canvas.drawCircle((float)this.columnX[j], (float)this.rateY[j], 3.0F, dotPaint);
            }
        }

    }

    /**
     * Maps maxV to top and minV to bottom linearly. Example: y 5, maxV 10, minV 0, top 15 and
     * bottom 392 give 377 * 5 / 10 = 188 (truncated), plus 15, which is 203. setData keeps maxV -
     * minV at least 5, so the divisor is never zero.
     */
    private static final int scale(double y, double maxV, double minV, int top, int bottom) {
        return (int)((double)(bottom - top) * (maxV - y) / (maxV - minV)) + top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The height spec is ignored and the height is 0.6 of the given width, so 720 wide gives
        // 432 high.
        this.setMeasuredDimension(widthSize, (int)((double)widthSize * 0.6D));
    }

    /**
     * Derives the rate and profit axis ranges and precomputes point positions. Before the first
     * draw gridY is not filled yet; onDraw then calls it again once it has filled gridY.
     */
    public final void setData(List<MonthlyCfProfit> profits) {
        this.profits = profits;
        double min;
        double max;
        if(this.profits != null && this.profits.size() != 0) {
            max = Double.MIN_VALUE;
            min = Double.MAX_VALUE;
            Iterator it = this.profits.iterator();

            while(it.hasNext()) {
                MonthlyCfProfit v = (MonthlyCfProfit)it.next();
                if(v != null) {
                    max = Math.max(v.getRate(), max);
                    min = Math.min(v.getRate(), min);
                } else {
                    // A null entry counts as 0, so the range is stretched to include 0.
                    max = Math.max(max, 0.0D);
                    min = Math.min(min, 0.0D);
                }
            }

            if(max - min < 5.0D) {
                // A span under 5 is widened to 5 around its middle, and the int cast truncates the
                // lower end. Example: rates 2 to 4 give 2 - 1.5 = 0.5, cut to 0, so the axis runs
                // from 0 to 5.
                this.minRate = (double)((int)(min - (5.0D - (max - min)) / 2.0D));
                this.maxRate = this.minRate + 5.0D;
            } else {
                double range = max - min;
                // i is the power of ten at or below one fifth of the span. The first multiple
                // whose five steps exceed the span is used, and the excess is split evenly on both
                // sides. Example: rates 3 to 40 give span 37, 37 / 5 = 7.4, so i = 1. Multiples 1,
                // 2, 2.5 and 5 give 5, 10, 12.5 and 25, all too short, while 7.5 gives 37.5, so
                // the axis runs from 2.75 to 40.25. Multiple 10 gives 50 * i, which always exceeds
                // the span, so the loop always sets a range.
                int i = (int)Math.pow(10.0D, (int)Math.log10(range / 5.0D));
                double[] steps = NICE_STEPS;
                int stepCount = steps.length;

                for(int k = 0; k < stepCount; ++k) {
                    double est = steps[k];
                    if((double)i * est * 5.0D > range) {
                        this.minRate = min - ((double)i * est * 5.0D - range) / 2.0D;
                        this.maxRate = max + ((double)i * est * 5.0D - range) / 2.0D;
                        break;
                    }
                }
            }

            // A range that dips below 0 is slid up to start at 0 and keeps its width, so -1.5 to
            // 3.5 becomes 0 to 5.
            if(this.minRate < 0.0D) {
                this.maxRate -= this.minRate;
                this.minRate = 0.0D;
            }
        } else {
            this.minRate = 0.0D;
            this.maxRate = this.minRate + 5.0D;
        }

        // The profit range is derived the same way as the rate range; only the empty default
        // differs, 0 to 500 instead of 0 to 5.
        if(this.profits != null && this.profits.size() != 0) {
            max = Double.MIN_VALUE;
            min = Double.MAX_VALUE;
            Iterator profitIterator = this.profits.iterator();

            while(profitIterator.hasNext()) {
                MonthlyCfProfit item = (MonthlyCfProfit)profitIterator.next();
                if(item != null) {
                    max = Math.max(item.getProfit(), max);
                    min = Math.min(item.getProfit(), min);
                } else {
                    max = Math.max(max, 0.0D);
                    min = Math.min(min, 0.0D);
                }
            }

            if(max - min < 5.0D) {
                this.minProfit = (double)((int)(min - (5.0D - (max - min)) / 2.0D));
                this.maxProfit = this.minProfit + 5.0D;
            } else {
                double range = max - min;
                int magnitude = (int)Math.pow(10.0D, (int)Math.log10(range / 5.0D));
                double[] steps = NICE_STEPS;
                int stepCount = steps.length;

                for(int k = 0; k < stepCount; ++k) {
                    double est = steps[k];
                    if((double)magnitude * est * 5.0D > range) {
                        this.minProfit = min - ((double)magnitude * est * 5.0D - range) / 2.0D;
                        this.maxProfit = max + ((double)magnitude * est * 5.0D - range) / 2.0D;
                        break;
                    }
                }
            }

            if(this.minProfit < 0.0D) {
                this.maxProfit -= this.minProfit;
                this.minProfit = 0.0D;
            }
        } else {
            this.minProfit = 0.0D;
            this.maxProfit = this.minProfit + 500.0D;
        }

        if(this.profits != null && this.profits.size() > 0) {
            // The arrays are sized to the whole list, although onDraw uses at most the first six
            // entries. A null or empty list leaves the previous arrays in place.
            this.rateY = new int[this.profits.size()];
            this.profitY = new int[this.profits.size()];

            for(int k = 0; k < this.profits.size(); ++k) {
                MonthlyCfProfit profit = this.profits.get(k);
                this.rateY[k] = scale(profit != null?profit.getRate():0.0D, this.maxRate, this.minRate, this.gridY[0], this.gridY[5]);
                this.profitY[k] = scale(profit != null?profit.getProfit():0.0D, this.maxProfit, this.minProfit, this.gridY[0], this.gridY[5]);
            }
        }

        this.invalidate();
    }
}
