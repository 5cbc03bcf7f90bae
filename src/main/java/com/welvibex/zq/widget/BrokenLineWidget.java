/*
 * Line chart view. setData takes x-axis labels and y values, then derives pixel spacings from the
 * measured size and a rounded tick step from the values. onDraw paints a filled area under the
 * line, vertical and horizontal grid lines, axis labels, the line itself, a ringed end point and
 * an icon carrying the last value. onMeasure and setData both write spacing and yStep, so the
 * result is the same whichever runs last. onDraw draws nothing until both arrays are set. The x
 * axis sits 60 px above the bottom, and values are plotted upward from zero.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

import java.util.Arrays;

public class BrokenLineWidget extends View {
  String tag = getClass().getSimpleName();
  //x坐标
  private String labels[];
  //y坐标
  private double values[];
  /**
   * computeScale overwrites both fields with the smallest and largest of the values.
   */
  private Double maxValue = Double.MIN_VALUE;
  private Double minValue = Double.MAX_VALUE;
  /**
   * The origins stay 0. chartWidth and chartHeight are the raw measure-spec sizes stored by
   * onMeasure.
   */
  private int originX, originY, chartWidth, chartHeight;
  /**
   * spacing is the pixel gap between x positions and yStep is the pixel gap between horizontal
   * grid lines. Both come from integer division of the chart size.
   */
  public int spacing, yStep = 50;
  /**
   * Value units per grid line, set by computeScale to a multiple of 5.
   */
  double tickStep;

  public BrokenLineWidget(Context context) {
    super(context);
  }

  public BrokenLineWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BrokenLineWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * setData needs at least three labels, because one or two make one of the integer divisions
   * below divide by zero. If it is called before measurement, spacing is computed from a zero
   * width, but onMeasure recomputes it once the size is known.
   */
  public final void setData(String[] labels, double[] values) {
    //赋值X坐标数组
    this.labels = labels;
    //赋值Y坐标数组
    this.values = values;
    //绘制图表x的原点
    originX = 0;
    //X坐标间隔
    spacing = chartWidth / (labels.length - 1);
    //绘制图表y的原点
    originY = 0;
    // 100 px of height is left out of the grid. For example, a height of 500 with 7 labels gives
    // (500 - 100) / 5 = 80 px between grid lines.
    yStep = (chartHeight - 100) / (labels.length - 2);
    // This call is made for its effect on tickStep, minValue and maxValue; onDraw rebuilds the
    // tick array itself.
    computeScale(values);
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    // The spec sizes are used as they are, whatever super.onMeasure chose, so the chart spans the
    // full space offered.
    this.chartHeight = heightSize;
    this.chartWidth = widthSize;
    // Recomputing here keeps the spacings right when data was set before the size changed.
    if (labels != null) {
      spacing = chartWidth / (labels.length - 1);
      yStep = (chartHeight - 100) / (labels.length - 2);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (labels == null || values == null) {
      return;
    }
    // Ystep1 is pixels per value unit, so a value equal to tick i lands exactly on grid line i.
    // For example, yStep 80 and tickStep 10 give 8 px per unit, which puts the value 25 at 200 px
    // above the axis.
    double Ystep1 = yStep / tickStep;

    Paint gridLinepaint = new Paint();
    gridLinepaint.setColor(getResources().getColor(R.color.color_f7f7f7));      //线的颜色
    gridLinepaint.setAntiAlias(true);
    gridLinepaint.setStyle(Paint.Style.FILL);

    Paint labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setColor(Color.GRAY);
    labelPaint.setStrokeWidth(1);
    labelPaint.setTextSize(20);
    Paint pointPaint = new Paint();
    pointPaint.setAntiAlias(true);
    pointPaint.setColor(getResources().getColor(R.color.theme_color));
    pointPaint.setStrokeWidth(5);

    Paint chartBgPaint = new Paint();
    chartBgPaint.setAntiAlias(true);
    chartBgPaint.setColor(getResources().getColor(R.color.color_fffbf5));
    chartBgPaint.setStrokeWidth(5);

    //画折现背景
    Path chartBg = new Path();
    // The path starts on the axis at the left edge, visits every point, then returns to the axis
    // at the right edge, so closing it fills the area under the line.
    chartBg.moveTo(originX, chartHeight - 60);
    for (int i = 0; i < values.length; i++) {
      float left = (float) (originX + spacing * i);
      float top = (float) (chartHeight - 60 - values[i] * Ystep1);
      chartBg.lineTo(left, top);
    }
    chartBg.lineTo(chartWidth, chartHeight - 60);

    chartBg.close();
    canvas.drawPath(chartBg, chartBgPaint);

    //画横坐标
    for (int i = 0; i < labels.length; i++) {
      Rect rect = new Rect();
      labelPaint.getTextBounds(labels[i], 0, labels[i].length(), rect);
      // A vertical grid line runs from 40 px below the top down to the axis at each label
      // position.
      canvas.drawLine((float) (originX + spacing * i), (float) (originY + 40),
          (float) (originX + spacing * i), (float) (chartHeight - 60), gridLinepaint);
      // The first label is left-aligned and the last is right-aligned to its grid line, so neither
      // is cut off at the view edge. The rest are centred.
      if (i == 0) {
        canvas.drawText(labels[i], (float) (originX + spacing * i),
            (float) (chartHeight - 60 + 30), labelPaint);//30为x轴文字与轴的高度距离
      } else if (i == labels.length - 1) {
        canvas.drawText(labels[i], (float) (originX + spacing * i - rect.width()),
            (float) (chartHeight - 60 + 30), labelPaint);//30为x轴文字与轴的高度距离
      } else {
        canvas.drawText(labels[i], (float) (originX + spacing * i - rect.width() / 2),
            (float) (chartHeight - 60 + 30), labelPaint);//30为x轴文字与轴的高度距离
      }
    }
    //画纵坐标
    double ticks[] = computeScale(values);
    // This draws values.length - 1 horizontal grid lines, the first of them on the axis itself.
    for (int i = 0; i < values.length - 1; i++) {
      canvas.drawLine(originX, chartHeight - 60 - yStep * i, chartWidth,
          chartHeight - 60 - yStep * i, gridLinepaint);
    }
    //折线
    pointPaint.setStrokeJoin(Paint.Join.ROUND);
    // One pass draws each line segment and the tick label on the matching grid line. ticks has
    // values.length - 1 entries, so ticks[i] stays in range.
    for (int i = 0; i < values.length - 1; i++) {
      // A segment is drawn only while its right end still falls on a label position.
      if (i < labels.length - 1) {
        canvas.drawLine(originX + spacing * i, (float) (chartHeight - 60 - values[i] * Ystep1),
            originX + spacing * (i + 1),
            (float) (chartHeight - 60 - values[i + 1] * Ystep1), pointPaint);//画出一条线段
      }
      // Tick labels carry the add2 string as a prefix and sit 5 px above their grid line, 15 px
      // from the left.
      canvas.drawText(
          getResources().getString(R.string.add2) + FormatUtils.formatTwoDecimals(ticks[i]),
          originX + 15,
          chartHeight - 60 - yStep * i - 5, labelPaint);
    }

    //画最后一个点和icon-begin
    pointPaint.setStyle(Paint.Style.FILL);
    pointPaint.setColor(getResources().getColor(R.color.color_caa163));
    pointPaint.setStrokeWidth(3);

    // The end point is drawn as a ring: a filled disc of radius 6 with a white disc of radius 3 on
    // top. Both are shifted 6 px left, which keeps the larger disc inside the right edge when the
    // last point lies on it.
    canvas.drawCircle(originX + spacing * (values.length - 1) - 6,
        (float) ((chartHeight - 60 - values[values.length - 1] * Ystep1)), 6, pointPaint);//在折线图上画圆点
    pointPaint.setColor(Color.WHITE);
    canvas.drawCircle(originX + spacing * (values.length - 1) - 6,
        (float) ((chartHeight - 60 - values[values.length - 1] * Ystep1)), 3, pointPaint);
    //画最后一个点和icon-end
    //画icon-begin
    Bitmap b =
        BitmapFactory.decodeResource(getResources(), R.mipmap.broken_line_icon);
    canvas.drawBitmap(b, chartWidth - b.getWidth(),
        (float) ((chartHeight - 60 - values[values.length - 1] * Ystep1 - b.getHeight() - 10)),
        gridLinepaint);
    labelPaint.setColor(Color.WHITE);
    Rect rect = new Rect();
    String value = getResources().getString(R.string.add2) + FormatUtils.formatTwoDecimals(
        values[values.length - 1]);
    labelPaint.getTextBounds(value, 0, value.length(), rect);
    // The text of the last value is centred within the icon, horizontally across its full width
    // and vertically within its height less 8 px. The baseline then goes one text height below the
    // resulting top.
    double top = (chartHeight - 60 - values[values.length - 1] * Ystep1 - b.getHeight()
        - 10) + (b.getHeight() - 8 - rect.height()) / 2;
    float left =
        (float) (chartWidth - b.getWidth() + (b.getWidth() - rect.width()) / 2);
    canvas.drawText(value,
        left, (float) (top + rect.height()), labelPaint);
    //画icon-end
  }

  private double[] computeScale(double[] mValue) {
    // Sorting a copy leaves the caller's array in its original order.
    double[] value = Arrays.copyOf(mValue, mValue.length);
    Arrays.sort(value);
    minValue = value[0];
    maxValue = value[value.length - 1];
    // The value range is split into length - 3 parts and rounded up. For example, seven values
    // from 3 to 40 give 37 / 4 = 9.25, which rounds to 10.
    tickStep = Math.ceil((maxValue - minValue) / (value.length - 3));

    // A zero range becomes 5. Any other step is raised to the next multiple of 5 unless it already
    // is one. For example, 10 stays 10, while a range of 48 gives 12, which becomes 15.
    if (tickStep == 0) {
      tickStep = 5 * (((int) tickStep / 5) + 1);
    } else {
      if (tickStep % 5 != 0) {
        tickStep = 5 * (((int) tickStep / 5) + 1);
      }
    }
    // There is one tick per horizontal grid line, length - 1 in all: 0, step, 2 × step and so on.
    double[] ticks = new double[(value.length - 1)];
    double addValue = 0;
    for (int i = 0; i < ticks.length; i++) {
      if (i == 0) {
        ticks[i] = 0;
      } else {
        ticks[i] = tickStep + addValue;
        addValue += tickStep;
      }
    }
    return ticks;
  }
}
