/*
 * Clickable text span drawn in the app's theme colour without an underline, which forwards clicks
 * to a ClickCallback.
 */
package com.welvibex.zq.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welvibex.zq.ApplicationContext;
import com.zhongqian.zq.R;

public final class LinkSpanUtil {

  public static final class ThemeLinkSpan extends ClickableSpan {
    ClickCallback callback;

    public ThemeLinkSpan(ClickCallback callback) {
      this.callback = callback;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // Runs on every redraw, replacing the default link colour and underline that the base span
      // would apply.
      ds.setColor(ApplicationContext.getAppContext().getResources().getColor(R.color.theme_color));
      ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
      // With a null callback the span still looks like a link but ignores clicks.
      if (callback != null) {
        callback.onClick(widget);
      }
    }
  }

  public interface ClickCallback {
    public void onClick(View widget);
  }
}
