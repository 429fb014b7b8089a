/*
 * Orders ISpan objects by where each starts in the single Spannable given at construction, which
 * puts spans in text order.
 */
package com.jph.imageedittext;

import android.text.Spannable;

import java.util.Comparator;

/**
 * Span排序比较器
 * 
 */
public class SpanStartComparator implements Comparator {

    @Override
    public int compare(Object i, Object j) {
        return compareByStart((ImageEditText.ISpan) i, (ImageEditText.ISpan) j);
    }

    public int compareByStart(ImageEditText.ISpan i, ImageEditText.ISpan j) {
        // Subtracting the starts gives a negative, zero or positive result. A span not attached to
        // the spannable has start -1, so it sorts first.
        return spannable.getSpanStart(i) - spannable.getSpanStart(j);
    }

    public SpanStartComparator(Spannable spannable) {
        this.spannable = spannable;
    }

    private Spannable spannable;
}
