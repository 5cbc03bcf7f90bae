/*
 * Abstract clickable span that draws its text in the app's theme colour without an underline, and
 * can attach itself to a range of a string appended to a TextView; subclasses supply the click
 * action.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.zhongqian.zq.R;

public abstract class ClickableLinkSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        Context context = ApplicationContext.getAppContext();
        ds.setColor(context.getResources().getColor(R.color.theme_color));
        ds.setUnderlineText(false);
    }

    public final void applyTo(TextView label, String content, int start, int end) {
        final SpannableString spannableStr = new SpannableString(content);
        spannableStr.setSpan(this, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.append(spannableStr);
        // The listener returns true, so long presses on the whole label are consumed.
        label.setOnLongClickListener(new ConsumeLongClickListener(this));
        // LinkMovementMethod dispatches taps to this span's onClick; without it the span is only
        // coloured.
        label.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
