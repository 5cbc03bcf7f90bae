/*
 * Draws a two-series line chart inside a custom view, with a left and a right vertical axis
 * sharing seven column lines and six row lines. onDraw first fills xPositions and yPositions from
 * the current size and text metrics, then calls the x-label, left-label, right-label and tooltip
 * helpers, all of which read those arrays and so must run after them. Each series is scaled into
 * the grid by its own min/max pair, which callers set through the public fields before a redraw.
 * The last plotted point of each series gets a ring marker and a pill-shaped value tag placed so
 * the two tags stay inside the grid.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.DeviceUtil;
import com.zhongqian.zq.R;

public class MyWidget2 extends View {

    /**
     * Plotted one value per column from the left, so only the first seven values of either array
     * are drawn.
     */
    public double[] leftValues = {1032, 232, 3232};
    public double[] rightValues = {1, 5, 10, 20, 45};
    /**
     * Axis ranges: row i of the left axis is labelled leftMin + (leftMax - leftMin) * i / 5, and a
     * value equal to the max lands on the top row. Each max must differ from its min, because the
     * plotting divides by the difference.
     */
    public double leftMin;
    public double leftMax;
    public double rightMin;
    public double rightMax;

    public String[] xLabels;

    private int[] xPositions; //x坐标
    private int[] yPositions; //y坐标

    private Paint textPaint; //绘制文字的画笔
    private Paint gridPaint; //绘制网格的画笔
    private Paint leftPaint;
    private Paint rightPaint;
    private int leftPadding;
    private int bottomPadding;
    /**
     * Not read anywhere in this view.
     */
    public static final double[] niceSteps = {1, 2, 2.5, 5, 7.5, 10};

    public MyWidget2(Context context) {
        super(context);
        initPaints(context);
    }

    public MyWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MyWidget2(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Height is three fifths of the measured width
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call is kept only for its side effects; its result is replaced straight away.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1000 gives a height of 600.
        setMeasuredDimension(desiredWidth, desiredWidth * 3 / 5);
    }

    /**
     * Draw the chart
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        assert (width * height) != 0;

        //规划走势线的绘制范围
        Rect textBound = new Rect();
        // The bounds of a sample eight-character label fix the left and right margins, so axis
        // labels of that size fit beside the grid.
        textPaint.getTextBounds("0000.000", 0, 8, textBound);
        leftPadding = textBound.width() + 5;
        // Leaves room below the bottom row for the x labels, which sit 10 px under it.
        bottomPadding = textBound.height() + 20;
        // 6.4 is six column gaps plus 0.2 of a gap on each side. For width 1000 and leftPadding
        // 100, dx is 125, column 0 falls at 125 and column 6 at 875, inside the right margin at
        // 900.
        float dx = (width - leftPadding * 2) / 6.4F;
        float dy = (height - bottomPadding) / 5.5F;
        for (int i = 0; i <= 6; i++) {
            xPositions[i] = leftPadding + (int) ((i + 0.2f) * dx);
        }

        for (int i = 0; i <= 5; i++) {
            // Index 0 is the top row and index 5 the bottom row. For height 600 and bottomPadding
            // 50, dy is 100, giving 45 for the top row and 545 for the bottom row.
            yPositions[i] = height - 5 - (int) ((5 - i + 0.5f) * dy);
        }

        //绘制白色背景
        Paint bgPaint = new Paint();
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#FFFDFB"));
        // Fills every other column gap (1 to 2, 3 to 4, 5 to 6), inset by 1 px so the grid lines
        // stay visible.
        for (int i = 2; i <= 6; i += 2) {
            canvas.drawRect(xPositions[i - 1] + 1, 0, xPositions[i] - 1, yPositions[5] - 1, bgPaint);
        }

        //绘制网格
        for (int i = 0; i <= 6; i++)
            canvas.drawLine(xPositions[i], 0, xPositions[i], yPositions[5], gridPaint);

        // Horizontal lines span from the left margin to the matching right margin, wider than the
        // outer columns.
        for (int i = 0; i <= 5; i++)
            canvas.drawLine(leftPadding, yPositions[i], getWidth() - leftPadding, yPositions[i], gridPaint);

        //绘制线条相关内容
        drawXLabels(canvas);
        drawLeftAxisLabels(canvas);
        drawRightAxisLabels(canvas);
        drawTooltips(canvas);

    }

    /**
     * Draw the lines and the tool tips
     * 绘制注释消息
     */
    private final void drawTooltips(Canvas canvas) {

        // After the loop these hold the last plotted point of each series, so both arrays need at
        // least one value for the markers and tags below.
        Point lastLeftPoint = null, leftPoint = null;
        Point lastRightPoint = null, rightPoint = null;
        String leftValue = null, rightValue = null;
        for (int i = 0; i <= 6; i++) {
            leftPoint = new Point();
            rightPoint = new Point();

            //绘制右部线条
            if (i < rightValues.length) {
                // Linear map from value to row: rightMax maps to yPositions[0] and rightMin to
                // yPositions[5], with values in between scaled proportionally.
                rightPoint.set(xPositions[i], yPositions[0] + (int) ((yPositions[5] - yPositions[0]) * (rightMax - rightValues[i]) / (rightMax - rightMin)));
                if (lastRightPoint != null) canvas.drawLine(lastRightPoint.x, lastRightPoint.y, rightPoint.x, rightPoint.y, rightPaint);
                // Overwritten on each plotted index, so the tag shows the last value.
                rightValue = FormatUtils.formatTwoDecimals(rightValues[i]);
            } else rightPoint = lastRightPoint;

            //绘制左侧线条
            if (i < leftValues.length) {
                leftPoint.set(xPositions[i], yPositions[0] + (int) ((yPositions[5] - yPositions[0]) * (leftMax - leftValues[i]) / (leftMax - leftMin)));
                if (lastLeftPoint != null) canvas.drawLine(lastLeftPoint.x, lastLeftPoint.y, leftPoint.x, leftPoint.y, leftPaint);
                leftValue = FormatUtils.formatTwoDecimals(leftValues[i]);
            } else leftPoint = lastLeftPoint;
            lastLeftPoint = leftPoint;
            lastRightPoint = rightPoint;
        }

        //绘制节点 最后一个
        Paint nodePaint = new Paint();
        nodePaint.setColor(Color.WHITE);
        nodePaint.setStrokeWidth(1);
        // A filled 6 px disc with a 3 px white centre gives a ring marker.
        canvas.drawCircle(rightPoint.x, rightPoint.y, 6, rightPaint);
        canvas.drawCircle(rightPoint.x, rightPoint.y, 3, nodePaint);
        canvas.drawCircle(leftPoint.x, leftPoint.y, 6, leftPaint);
        canvas.drawCircle(leftPoint.x, leftPoint.y, 3, nodePaint);

        //输出注记框
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DeviceUtil.getScreenWidth() * 0.03F);
        Rect leftBound = new Rect(), rightBound = new Rect();

        textPaint.getTextBounds(leftValue, 0, leftValue.length(), leftBound);
        textPaint.getTextBounds(rightValue, 0, rightValue.length(), rightBound);

        // Half the tag height, so the two end circles make rounded caps.
        int r = (leftBound.height() + 10) / 2; //决定圆角矩形半径
        assert leftValues.length == rightValues.length;

        Point leftTip = new Point(), rightTip = new Point();
        // Tag height is the text height plus 5 px of padding above and below.
        int h = leftBound.height() + 10;
        // A smaller y means higher on screen. When the left point is higher, its tag goes above
        // the point and the right tag below its own point, keeping the tags apart.
        if (leftPoint.y < rightPoint.y) {
            leftTip.set(leftPoint.x - r * 2 - leftBound.width() - 10, leftPoint.y - 10 - h);
            rightTip.set(rightPoint.x - r * 2 - rightBound.width() - 10, rightPoint.y + 10);

            //调整: 保证不会出界
            if (leftTip.y < 0) {
                leftTip.y = leftPoint.y + 10;
                if (leftTip.y + h + 5 >= rightTip.y) rightTip.y = leftTip.y + 10 + h;
            } else if (rightTip.y + h > yPositions[yPositions.length - 1]) {
                rightTip.y = rightPoint.y - 10 - h;
                if (leftTip.y + h + 5 > rightTip.y) leftTip.y = rightTip.y - 10 - h;
            }
        } else {
            // Mirror case with the right point higher: the right tag goes above and the left tag
            // below. Here the tags are shifted left by the pill width alone, without the extra 10
            // px.
            leftTip.set(leftPoint.x - r * 2 - leftBound.width(), leftPoint.y + 10);
            rightTip.set(rightPoint.x - r * 2 - rightBound.width(), rightPoint.y - 10 - h);

            //调整: 保证不会出界
            if (rightTip.y < 0) {
                rightTip.y = rightPoint.y + 10;
                if (rightTip.y + h + 5 >= leftTip.y) leftTip.y = rightTip.y + 10 + h;
            } else if (leftTip.y + h > yPositions[yPositions.length - 1]) {
                leftTip.y = leftPoint.y - 10 - h;
                if (rightTip.y + h + 5 > leftTip.y) rightTip.y = leftTip.y - 10 - h;
            }
        }

        // The pill is two circles of radius r at each end of the text plus a rectangle joining
        // their centres.
        canvas.drawCircle(leftTip.x + r, leftTip.y + r, r, leftPaint);
        canvas.drawCircle(leftTip.x + leftBound.width() + r, leftTip.y + r, r, leftPaint);
        canvas.drawRect(leftTip.x + r, leftTip.y, leftTip.x + r + leftBound.width(), leftTip.y + h, leftPaint);
        // Baseline sits 5 px plus the text height below the tag top, matching the padding in h.
        canvas.drawText(leftValue, leftTip.x + r, leftTip.y + 5 + leftBound.height(), textPaint);

        canvas.drawCircle(rightTip.x + r, rightTip.y + r, r, rightPaint);
        canvas.drawCircle(rightTip.x + rightBound.width() + r, rightTip.y + r, r, rightPaint);
        canvas.drawRect(rightTip.x + r, rightTip.y, rightTip.x + r + rightBound.width(), rightTip.y + h, rightPaint);
        canvas.drawText(rightValue, rightTip.x + r, rightTip.y + 5 + rightBound.height(), textPaint);
    }

    /**
     * Draw the left Y-Axis labels
     */
    private final void drawLeftAxisLabels(Canvas canvas) {
        for (int i = 0; i <= 5; i++) {
            String label = FormatUtils.formatTwoDecimals(leftMin + (leftMax - leftMin) / 5.0 * i);
            Rect bound = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), bound);
            // Label i sits on row 5 - i, so the minimum is on the bottom row, right-aligned 5 px
            // left of the grid.
            canvas.drawText(label, leftPadding - bound.width() - 5, yPositions[5 - i], textPaint);
        }
    }

    /**
     * Draw the right Y-Axis labels
     */
    private final void drawRightAxisLabels(Canvas canvas) {
        for (int i = 0; i <= 5; i++) {
            String label = FormatUtils.formatTwoDecimals(rightMin + (rightMax - rightMin) / 5.0 * i);
            Rect bound = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), bound);
            // Placed 2 px right of the right margin, which mirrors leftPadding.
            canvas.drawText(label, getWidth() - leftPadding + 2, yPositions[5 - i], textPaint);
        }
    }

    /**
     * Draw the X-Axis labels
     */
    private final void drawXLabels(Canvas canvas) {
        if (xLabels == null || xLabels.length == 0) return;

        for (int i = 0; i < 7 && i < xLabels.length; i++) {
            Rect bound = new Rect();
            String label = xLabels[i];
            textPaint.getTextBounds(label, 0, label.length(), bound);
            // Centres the label under its column line.
            float x = xPositions[i] - bound.width() / 2;
            canvas.drawText(label, x, yPositions[5] + bound.height() + 10, textPaint);
        }
    }


    /**
     * Initialize the Paint object
     */
    private final void initPaints(Context context) {
        // Sized to the seven column lines and six row lines that onDraw fills.
        xPositions = new int[7];
        yPositions = new int[6];

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.gray1));
        // Text size is 3% of the screen width, so labels scale with the device rather than with
        // the view.
        textPaint.setTextSize(DeviceUtil.getScreenWidth() * 0.03F);

        gridPaint = new Paint();
        gridPaint.setColor(context.getResources().getColor(R.color.gray1));
        gridPaint.setStrokeWidth(1);

        leftPaint = new Paint();
        leftPaint.setColor(Color.parseColor("#FFC32E"));
        leftPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setStrokeWidth(3);
        leftPaint.setTextSize(DeviceUtil.getScreenWidth() * 0.03F);

        rightPaint = new Paint();
        rightPaint.setColor(Color.parseColor("#FE780F"));
        rightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setStrokeWidth(3);
        rightPaint.setTextSize(DeviceUtil.getScreenWidth() * 0.03F);
    }

}
