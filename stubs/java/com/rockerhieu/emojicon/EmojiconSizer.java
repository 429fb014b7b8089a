/*
 * Part of the stand-in for the Emojicon library: draws the emoji of a text at the emojiconSize
 * that EmojiconTextView and EmojiconEditText read from their attributes (attributes listed in
 * EmojiconResourceIds.EmojiconStyleable). The glyphs come from the system's emoji font.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

final class EmojiconSizer {
    private int size;
    private int textStart;
    private int textLength = -1;
    private boolean useSystemDefault;

    EmojiconSizer(Context context, AttributeSet attrs, TextView view) {
        size = (int) view.getTextSize();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, EmojiconResourceIds.EmojiconStyleable.Emojicon);
            size = (int) a.getDimension(EmojiconResourceIds.EmojiconStyleable.Emojicon_emojiconSize, size);
            textStart = a.getInteger(EmojiconResourceIds.EmojiconStyleable.Emojicon_emojiconTextStart, 0);
            textLength = a.getInteger(EmojiconResourceIds.EmojiconStyleable.Emojicon_emojiconTextLength, -1);
            useSystemDefault = a.getBoolean(EmojiconResourceIds.EmojiconStyleable.Emojicon_emojiconUseSystemDefault, false);
            a.recycle();
        }
    }

    void setSize(int pixels) {
        size = pixels;
    }

    void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    /** Sizes every emoji in the range given by the textStart/textLength attributes. */
    void apply(Spannable text) {
        for (AbsoluteSizeSpan old : text.getSpans(0, text.length(), AbsoluteSizeSpan.class)) {
            if (old instanceof EmojiSpan) {
                text.removeSpan(old);
            }
        }
        if (useSystemDefault) {
            return;
        }
        int start = Math.min(textStart, text.length());
        int end = textLength < 0 ? text.length() : Math.min(text.length(), start + textLength);
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(text, i);
            int n = Character.charCount(cp);
            if (isEmoji(cp)) {
                // The library replaces each emoji it recognises with an image span drawn from its
                // own bundled pictures, while this stub keeps the font's glyph, only sets its
                // size, and counts as emoji just the two code point ranges checked in isEmoji.
                text.setSpan(new EmojiSpan(size), i, Math.min(end, i + n), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += n;
        }
    }

    static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF);
    }

    private static final class EmojiSpan extends AbsoluteSizeSpan {
        EmojiSpan(int size) {
            super(size);
        }
    }
}
