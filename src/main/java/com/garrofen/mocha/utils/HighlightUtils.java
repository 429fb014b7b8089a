/*
 * Search results mark their matches in the text, e.g. "lip<h>stick</h>" or "lip<h>stick<h>": the
 * markers are dropped and each marked part is coloured. An optional prefix (the post-type icon
 * span) is put in front of the text.
 */
package com.garrofen.mocha.utils;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.garrofen.mocha.R;

public final class HighlightUtils {

    public static void highlight(TextView view, String text, String marker) {
        setHighlightText(view, text, marker, (SpannableStringBuilder) null);
    }

    public static void highlight(TextView view, String text, String marker, SpannableStringBuilder prefix) {
        setHighlightText(view, text, marker, prefix);
    }

    public static void showHighlight(TextView view, String text, String marker) {
        setHighlightText(view, text, marker, (SpannableStringBuilder) null);
    }

    public static void setHighlightText(TextView view, String text, String marker, SpannableStringBuilder prefix) {
        int color = ContextCompat.getColor(view.getContext(), R.color.text_change_color);
        SpannableStringBuilder builder = prefix == null ? new SpannableStringBuilder() : prefix;
        view.setText(build(builder, text, marker, color));
    }

    public static void setHighlightText(TextView view, String text, String marker, int color) {
        view.setText(build(new SpannableStringBuilder(), text, marker, color));
    }

    /**
     * Appends text to builder without its markers and colours each marked part. A part closes at
     * the matching "</h>" or at the next marker; an unclosed one runs to the end.
     */
    static SpannableStringBuilder build(SpannableStringBuilder builder, String text, String marker, int color) {
        if (text == null) {
            return builder;
        }
        if (marker == null || marker.isEmpty()) {
            return builder.append(text);
        }
        String closer = marker.startsWith("<") ? "</" + marker.substring(1) : marker;
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf(marker, index);
            if (open < 0) {
                builder.append(text.substring(index));
                break;
            }
            builder.append(text.substring(index, open));
            int from = open + marker.length();
            int close = text.indexOf(closer, from);
            int closeLength = closer.length();
            int next = text.indexOf(marker, from);
            if (close < 0 || (next >= 0 && next < close)) {
                close = next;
                closeLength = marker.length();
            }
            if (close < 0) {
                close = text.length();
                closeLength = 0;
            }
            int start = builder.length();
            builder.append(text.substring(from, close));
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = close + closeLength;
        }
        return builder;
    }
}
