/*
 * Avatar image that, given a positive rank that is not hidden, paints the rank as white digits on
 * a diagonal band across its top-left corner. setRank stores the number and requests a redraw.
 * onDraw first lets the rounded image draw itself, then adds the band on top of it.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class AvatarWithRanking extends RoundedImageView {
    private int rank;
    private boolean hideRank;

    public AvatarWithRanking(Context context) {
        super(context);
    }

    public AvatarWithRanking(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarWithRanking(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is made non-oval with no border, which overrides any XML attributes for these.
        // The one-argument constructor calls only super, so it skips these settings.
        setOval(false);
        setBorderWidth(0f);
        rank = 0;
        hideRank = false;
    }

    /**
     * Stores the rank and redraws; zero or a negative value shows no rank, so a recycled row does
     * not keep the previous peer's rank.
     */
    public void setRank(int position) {
        this.rank = position;
        invalidate();
    }

    /**
     * This only stores the flag, so the band appears or disappears at the next redraw, for example
     * one caused by setRank.
     */
    public void setHideRank(boolean hideRank) {
        this.hideRank = hideRank;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!hideRank && rank > 0) {
            int width = getWidth();
            int height = getHeight();

            // Every size scales with the view height. For a height of 100 the band is 20 px thick,
            // the text is 18 px, and the band's axis starts 30 px down before rotation.
            float fontSize = (float) height * 0.2f;

            Paint backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStrokeWidth(fontSize);
            backgroundPaint.setStyle(Paint.Style.FILL);

            Paint contentPaint = new Paint();
            contentPaint.setColor(Color.WHITE);
            contentPaint.setTextSize(fontSize - 2);

            // Shifting down by 30% of the height and then turning 45° anticlockwise about the
            // band's left end makes the horizontal line below run diagonally up and to the right
            // across the corner.
            canvas.translate(0, height * 0.3f);
            canvas.rotate(-45, 0, fontSize);

            // A line whose stroke width equals the font size forms the band. Its paint has no
            // colour set, so it uses the Paint default.
            canvas.drawLine(0, fontSize, width, fontSize, backgroundPaint);
            String rankText = String.valueOf(rank);
            // The digits are centred horizontally over the full view width. Subtracting half of
            // ascent plus descent from the band's centre line puts the visual middle of the digits
            // on that line.
            canvas.drawText(rankText, (width - contentPaint.measureText(rankText)) / 2,
                    fontSize - (contentPaint.ascent() + contentPaint.descent()) / 2, contentPaint);
        }
    }
}
