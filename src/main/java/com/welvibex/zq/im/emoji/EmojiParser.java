/*
 * Turns bracketed tokens in text into inline images. Each match of the bracket pattern is looked
 * up in a static token-to-drawable map. Unknown tokens are left as plain text. Known ones are
 * measured, downsampled when larger than the given size, and attached as an ImageSpan over the
 * token's exact character range.
 */
package com.welvibex.zq.im.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.zhongqian.zq.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 表情解析器
public class EmojiParser {

    private static final String TAG = EmojiParser.class.getClass().getSimpleName();
    private static final Map<String, Integer> EMOJI_MAP;

    static {
        // Only tokens put here become images. A value of 0 is skipped in parse, so a mapping to 0
        // keeps that token as text.
        EMOJI_MAP = new HashMap<>();
        EMOJI_MAP.put("[LOGO]", R.drawable.logo);
    }

    private EmojiParser() {
    }

    public static SpannableString parse(Context context, CharSequence text, float max) {
        if (text == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);

        // Matches one opening bracket, one or more characters other than a closing bracket, then a
        // closing bracket. For example, "hi [LOGO]" yields "[LOGO]", and "[]" yields nothing.
        Pattern p = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(spannableString);

        while (m.find()) {
            String emoName = m.group();

            int emo;
            try {
                // Unboxing a missing key throws NullPointerException. The catch below turns that
                // into a skip, so a bracketed word with no mapping stays as text.
                emo = EMOJI_MAP.get(emoName);
                if (emo == 0) {
                    continue;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                continue;
            }

            final BitmapFactory.Options options = new BitmapFactory.Options();

            // This first decode only fills outWidth and outHeight and allocates no bitmap, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), emo, options);

            final int actualWidth = options.outWidth;
            final int actualHeight = options.outHeight;

            // 超出上限时按较小的比例缩小
            float scaleTo = 1.0f;
            if (actualHeight > max || actualWidth > max) {
                float ratioTo = actualHeight / max;
                float ratioWidth = actualWidth / max;
                // Takes the smaller of the two size-to-max ratios. For a 160x80 image with max 40,
                // the ratios are 4 (width) and 2 (height), so the scale is 2.
                scaleTo = ratioTo < ratioWidth ? ratioTo : ratioWidth;
            }

            // Truncated to an int for the decoder, which keeps one pixel in every inSampleSize per
            // axis. A scale of 2 gives 80x40, while a scale below 2 truncates to 1 and gives no
            // reduction.
            options.inSampleSize = (int) scaleTo;
            options.inJustDecodeBounds = false;

            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), emo, options);
            // The span covers the whole token, so the bracket text is drawn as the image.
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from being absorbed into it.
            spannableString.setSpan(new ImageSpan(context, bmp), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
