/*
 * Shows a user's wealth level name, looked up by level number from the application's common text
 * model, next to a badge holding the level's short name. On the first applyLevel call the view
 * removes itself from its parent and moves, together with a new badge TextView, into a horizontal
 * LinearLayout placed at its old index. Later calls only update the two texts. setLevel and show
 * both go through applyLevel, so the view needs a parent and layout params before either is
 * called.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.UserWealthLevel;
import com.zhongqian.zq.R;

public class WealthLevelView extends TextView {
    /**
     * The constructors do not run applyLevel, so no lookup happens until setLevel or show.
     */
    private int level = 1;

    private String shortName = "";
    private String levelName = "";
    private TextView badgeView;
    private LinearLayout wrapper;
    private boolean visible = true;
    private boolean badgeVisible = false;

    public WealthLevelView(Context context) {
        super(context);
    }

    public WealthLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WealthLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLevel(int level) {
        this.level = level;
        this.applyLevel();
    }


    public final void show() {
        this.visible = true;
        this.applyLevel();
    }

    public synchronized void applyLevel() {
        // The lookup result is used without a null check, so the model must return a level for
        // every level number passed in.
        UserWealthLevel wealthLevel = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(this.level);
        this.shortName = wealthLevel.getShortName();
        this.levelName = wealthLevel.getLevelName();
        ViewGroup parent = (ViewGroup)this.getParent();

        // Being a child of wrapper is the test for an earlier call; if the view is moved
        // elsewhere, the next call wraps it again.
        if(parent == this.wrapper) {
            this.setText(this.levelName);
            this.badgeView.setText(this.shortName);
        } else {
            // First call: wrap this view with a badge in a horizontal layout
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // The index is saved before removal so that the wrapper takes the view's place among
            // its siblings.
            int childIndex = parent.indexOfChild(this);
            parent.removeView(this);
            // The badge copies the original width and height before that params object is changed
            // and handed to the wrapper; 17 is Gravity.CENTER.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
            params.gravity = 17;
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.badgeView = new TextView(this.getContext());
            this.badgeView.setLayoutParams(params);
            this.badgeView.setBackgroundResource(R.drawable.user_wealth_level_background);
            this.badgeView.setTextColor(this.getResources().getColor(R.color.theme_color));
            this.badgeView.setGravity(17);
            this.badgeView.setPadding(0, 0, 0, 0);
            // The wrapper takes over the view's own layout params object, with its width changed
            // to WRAP_CONTENT (-2).
            layoutParams.width = -2;
            this.wrapper = new LinearLayout(this.getContext());
            this.wrapper.setLayoutParams(layoutParams);
            // 0 is LinearLayout.HORIZONTAL, so the badge comes first and this text follows with 8
            // px of left padding.
            this.wrapper.setOrientation(0);
            this.setPadding(8, 0, 0, 0);
            this.setText(this.levelName);
            this.badgeView.setText(this.shortName);
            this.wrapper.addView(this.badgeView);
            this.wrapper.addView(this);
            parent.addView(this.wrapper, childIndex);
            this.wrapper.setClickable(true);
            this.wrapper.setOnClickListener(new WealthExplainClickListener(this));
        }

        // 0 is VISIBLE and 8 is GONE; this applies only to the text view, not to the wrapper that
        // holds the click listener.
        if(this.visible) {
            this.setVisibility(0);
        } else {
            this.setVisibility(8);
        }

        // badgeVisible defaults to false, so the badge stays GONE unless that flag is set.
        if(this.badgeVisible == false) {
            this.badgeView.setVisibility(8);
        } else {
            this.badgeView.setVisibility(0);
        }

    }
}
