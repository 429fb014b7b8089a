/*
 * Checks how HighlightUtils.build handles marker text. Markers are taken out of the text, and the
 * parts they mark are given a ForegroundColorSpan. With a null marker the text is appended
 * unchanged after what the builder already holds. Null text appends nothing. The helper writes
 * each span as square brackets, so one string compare checks both the text and where the colour
 * falls.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighlightUtilsTest {

    private static String marked(SpannableStringBuilder b) {
        StringBuilder out = new StringBuilder(b.toString());
        ForegroundColorSpan[] spans = b.getSpans(0, b.length(), ForegroundColorSpan.class);
        // Inserts from the last span back, and the end before the start, so with spans in text
        // order each insert lands after every offset still to be used.
        for (int i = spans.length - 1; i >= 0; i--) {
            out.insert(b.getSpanEnd(spans[i]), ']').insert(b.getSpanStart(spans[i]), '[');
        }
        return out.toString();
    }

    @Test
    public void markersAreDroppedAndMarkedPartsColoured() {
        // Both the marker and its closing form are removed. A second plain marker also ends a
        // marked part.
        assertEquals("lip[stick] [red]", marked(HighlightUtils.build(new SpannableStringBuilder(), "lip<h>stick</h> <h>red<h>", "<h>", 1)));
        // A marker that is never closed colours the rest of the text.
        assertEquals("a[b]", marked(HighlightUtils.build(new SpannableStringBuilder(), "a<h>b", "<h>", 1)));
        // The builder's existing text stays in front.
        assertEquals("# x", HighlightUtils.build(new SpannableStringBuilder("# "), "x", null, 1).toString());
        assertEquals("", HighlightUtils.build(new SpannableStringBuilder(), null, "<h>", 1).toString());
    }
}
