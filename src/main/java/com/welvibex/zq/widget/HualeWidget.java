/*
 * Gauge view drawn as an arc of 210°, from 15° below the left horizontal over the top to 15° below
 * the right. It has a thin outer arc and a thick inner arc, a scale of numbers 30 to 100 with
 * grade letters between them, and a progress arc with an end dot. onMeasure fixes the dial to a
 * set aspect ratio and builds both background arcs, so onDraw relies on it having run first.
 * setProgress and setText only store their value and request a redraw. Three texts stacked at the
 * bottom show the text, the progress number and a fixed label.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhongqian.zq.R;

public class HualeWidget extends View {
    /**
     * This is the width-to-height ratio of the dial. The arc dips sin 15° of a radius below the
     * centre on each side, so its box is 2r wide and r(1 + sin 15°) tall, about 1.59 : 1.
     */
    private static final double aspectRatio = 2 / (1 + Math.sin(Math.PI / 12));
    /**
     * There is one grade for each gap between the eight scale numbers 30 to 100, which makes seven
     * grades.
     */
    private static final String[] grades = {"D", "C", "B", "A-", "A", "S-", "S"};

    /**
     * These defaults are shown until setProgress and setText are called.
     */
    private int progress = 77;
    private String text = "233";

    private Paint arcPaint;
    private Paint tickPaint,minorTickPaint;
    private Paint numberPaint,gradePaint;
    private Paint titlePaint, progressValuePaint,labelPaint;
    private Paint progressPaint,progressDotPaint;
    private Paint bgArcPaint;

    private Path outerArc, innerArc;
    private Point center;
    private int height, width;

    public HualeWidget(Context context) {
        super(context);
        this.initPaints(context);
    }

    public HualeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints(context);
    }

    public HualeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaints(context);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画外层弧形
        canvas.drawPath(outerArc, arcPaint);
        // The scale starts at 30, so values up to 30 draw no progress arc. Each point above 30
        // adds 3°, capped at 70 points, which is the full 210°. For example, progress 77 sweeps 47
        // × 3 = 141°.
        int progressArcAngle = 30;
        if (progress > progressArcAngle) {
            int tmpRadius = width / 2 ;
            //progress
            int progressLength = progress > progressArcAngle ? (progress > 100 ? 70 : (progress - progressArcAngle)) : progressArcAngle;
            Path progressArc = new Path();
            //根据长度设置progress的弧形
            progressArc.arcTo(new RectF(center.x - tmpRadius + 3, 3, center.x + tmpRadius - 3, center.y + tmpRadius - 3), 165, progressLength * 3);
            canvas.drawPath(progressArc, progressPaint);
            //在progress弧形线条上画一个点
            PathMeasure mPathMeasure = new PathMeasure(progressArc,false);
            float[] coord = new float[]{0,0};
            mPathMeasure.getPosTan(mPathMeasure.getLength(),coord,null);
            canvas.drawCircle(coord[0],coord[1],5,progressDotPaint);
        }
        //画内层弧形
        canvas.drawPath(innerArc, bgArcPaint);
        //画内部刻度表盘
        //save one
        canvas.save();
        // Turning 105° anticlockwise moves the straight-up direction to 165°, where the arcs
        // start. Each loop step then turns 7.5° more, and 28 steps cover the full 210°.
        canvas.rotate(-105, center.x, center.y);
        float gradeTop = 50;
        float labelNumberTop = 30;
        for (int i = 0; i <= 28; i++) {
            // Truncating to int makes the odd steps fall off the round values (7, 22, ...), so
            // only even steps can pass the checks below. Multiples of 30 (steps 0, 4, ... 28) get
            // the number 30 + degree / 3, that is 30 to 100, and a long tick. These numbers match
            // the 3° per point of the progress arc.
            int degree = (int) (i * 7.5);
            if (degree % 30 == 0) { //画数字
                canvas.drawText(30+(degree/3)+"",center.x,labelNumberTop,numberPaint);
                canvas.drawLine(center.x, labelNumberTop + 6, center.x, gradeTop + 10, tickPaint);
            } else {
                // The odd multiples of 15 (steps 2, 6, ... 26) take grades 0 to 6 in order. These
                // steps and all the others get a short tick.
                if (degree % 15 == 0) { //画等级
                    canvas.drawText(grades[(degree - 15) / 30], center.x, gradeTop + gradePaint.getTextSize() + 5, gradePaint);
                }
                canvas.drawLine(center.x, labelNumberTop + 10, center.x, labelNumberTop + 20, minorTickPaint);
            }
            canvas.rotate(7.5f, center.x, center.y);
        }
        //restore one
        canvas.restore();

        //画中心轴
        Paint p = new Paint();
        p.setColor(0xff000000);
        canvas.drawPoint(center.x,center.y,p);

        //画圆弧内部数字及字
        canvas.drawText(text, center.x, height, titlePaint);
        canvas.drawText(progress + "",center.x,height - titlePaint.getTextSize(),progressValuePaint);
        canvas.drawText("花乐分",center.x,height - titlePaint.getTextSize() - progressValuePaint.getTextSize(),labelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // 10 px of height is held back, then the larger dimension is shrunk to keep the aspect
        // ratio. For example, with 400 × 300, a height of 290 would need a width of 461, so the
        // height becomes 400 / 1.59 = 251 and the width stays 400.
        this.height = hSize - 10;
        this.width = wSize;
        if (width < height * aspectRatio) {
            height = (int) (width / aspectRatio);
        } else if (width > height * aspectRatio) {
            width = (int) (height * aspectRatio);
        }
        // The centre is horizontally in the middle of the full view and one radius down from the
        // top, so the outer circle touches the top edge.
        center = new Point(wSize / 2, width / 2);

        int outerRadius = width / 2;
        // The inner arc's box is inset by another 10 px, so its stroke runs at radius outerRadius
        // - 50. With a 20 px stroke it covers outerRadius - 60 to outerRadius - 40.
        int innerRadius = outerRadius - 30 - 10;

        outerArc = new Path();
        outerArc.arcTo(new RectF(center.x - outerRadius + 2, 2, center.x + outerRadius - 2, center.y + outerRadius - 2), 165, 210);
        innerArc = new Path();
        innerArc.arcTo(new RectF(center.x - innerRadius + 10, center.y - innerRadius + 10, center.x + innerRadius - 10, center.y + innerRadius - 10), 165, 210);

        // The full spec size is reported, not the shrunk dial size.
        setMeasuredDimension(wSize, hSize);
    }
    /**
     * 定义画笔
     *
     * @param context
     */
    private void initPaints(Context context) {
        //画弧形画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor("#AB803C"));
        arcPaint.setStrokeWidth(3f);
        arcPaint.setStyle(Paint.Style.STROKE);
        //进度条画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#FFE7C3"));
        progressPaint.setStrokeWidth(5f);
        progressPaint.setStyle(Paint.Style.STROKE);
        //progress上画点的画笔
        progressDotPaint = new Paint();
        progressDotPaint.setAntiAlias(true);
        progressDotPaint.setColor(Color.parseColor("#FFE7C3"));
        //画刻度画笔
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(2);
        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint.setColor(Color.WHITE);
        minorTickPaint.setStrokeWidth(1);
        //画数字画笔
        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setTextSize(16);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        //画等级画笔
        gradePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Grade letters and the bottom label share one dimension-resource size, while the scale
        // numbers use a fixed 16 px.
        gradePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.huale_widget_font_size3));
        gradePaint.setColor(Color.WHITE);
        gradePaint.setTextAlign(Paint.Align.CENTER);
        //画text
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#FFE7C3"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.huale_widget_font_size1));
        //画进度数字
        progressValuePaint = new Paint();
        progressValuePaint.setAntiAlias(true);
        progressValuePaint.setColor(Color.WHITE);
        progressValuePaint.setTextAlign(Paint.Align.CENTER);
        progressValuePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.huale_widget_font_size2));
        //画进度label
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#FFE7C3"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.huale_widget_font_size3));
        //画内层弧形
        bgArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgArcPaint.setColor(Color.parseColor("#ECC68C"));
        bgArcPaint.setStrokeWidth(20);
        bgArcPaint.setStyle(Paint.Style.STROKE);
    }
}
