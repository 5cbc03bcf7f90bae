/*
 * Checks under Robolectric that EmojiParser.parse puts an ImageSpan over the whole of a bracketed
 * token it knows and leaves an unknown one as plain text. The characters of the text stay
 * unchanged, and null text gives null back.
 */
package com.welvibex.zq.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableString;
import android.text.style.ImageSpan;
import com.welvibex.zq.WithStandIns;
import com.welvibex.zq.im.emoji.EmojiParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat shows known bracketed tokens of a text as pictures. */
@RunWith(RobolectricTestRunner.class)
public class EmojiParserTest extends WithStandIns {

    @Test
    public void knownTokensBecomePicturesOthersStayText() {
        // In this text [LOGO] runs from index 1 to 7, end exclusive. A single span over exactly
        // that range shows that [LOGO] is matched and [微笑] is not.
        SpannableString text = EmojiParser.parse(RuntimeEnvironment.getApplication(), "好[LOGO]的[微笑]", 40);
        ImageSpan[] pictures = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertEquals(1, text.getSpanStart(pictures[0]));
        assertEquals(7, text.getSpanEnd(pictures[0]));
        assertEquals("好[LOGO]的[微笑]", text.toString());
        assertNull(EmojiParser.parse(RuntimeEnvironment.getApplication(), null, 40));
    }
}
