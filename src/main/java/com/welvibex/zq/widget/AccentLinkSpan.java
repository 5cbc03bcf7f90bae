/*
 * Clickable span base whose subclasses supply onClick. It paints its text in the app's accent
 * colour without an underline. applyTo wraps the title, marks characters start to end as the link,
 * appends it to the TextView, and turns off long clicks on that view.
 */
package com.welvibex.zq.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.zhongqian.zq.R;

public abstract class AccentLinkSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint paint) {
        int color = ApplicationContext.getAppContext().getResources().getColor(R.color.theme_color2);
        paint.setColor(color);
        paint.setUnderlineText(false);
    }

    public final void applyTo(TextView view, String title, int start, int end) {
        SpannableString link = new SpannableString(title);
        // The end index is exclusive, so start 0 and end 4 on "Terms" links only "Term".
        link.setSpan(this, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(link);

        // long clicks on the text are consumed
        view.setOnLongClickListener(new LongClickConsumer(this));
        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpan.onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
