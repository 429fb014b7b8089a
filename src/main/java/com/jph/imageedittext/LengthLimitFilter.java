/*
 * Input filter that limits text length while taking into account picture spans, each of which
 * occupies one character but stands for a longer replacement code. Each span's code length minus
 * one is taken from the allowance when the span is already in the text and added to the incoming
 * text's length when it comes in, and the incoming text is accepted, emptied or cut so it fits.
 * When a cut would fall inside a span's code, that span is removed and the cut moves to just
 * before it.
 */
package com.jph.imageedittext;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;

import java.util.Arrays;

public class LengthLimitFilter
        implements InputFilter {

    public LengthLimitFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Room left is mMax minus the extra code length of spans already in dest, minus the dest
        // characters that survive the edit; e.g. mMax 10 and 8 plain dest chars with 2 selected
        // for replacement gives 10 - 6 = 4.
        int keep = computeAllowedLength(source, dest) - (dest.length() - (dend - dstart));
        final int replaceLen = replacementLength(source);

        // Null accepts the source unchanged. Source length here is its character count plus its
        // spans' extra length, e.g. 5 chars with one 21-char span code gives 5 + 20 = 25.
        if (keep <= 0) return "";
        else if (keep >= end - start + replaceLen) return null;
        else {
            int seek = keep + start;
            // Cutting between a high and a low surrogate would split one code point, so the cut
            // moves back one char; if that leaves nothing, the edit is rejected. A cut past end,
            // which only the source's span codes make room for, is placed by the span walk.
            if (seek <= end && Character.isHighSurrogate(source.charAt(seek - 1))) {
                if (--seek == start) {
                    return "";
                }
            }

            return safeSubSequence(source, start, seek);
        }
    }

    private int computeAllowedLength(CharSequence replacing, Spanned destSpanned) {
        int destSpanLen = replacementLength(destSpanned);
        return mMax - destSpanLen;
    }

    /**
     * Plain text without spans yields null, which callers treat as no spans.
     */
    private ImageEditText.ISpan[] getISpans(CharSequence s) {
        if (s instanceof Spannable) {
            final Spannable sp = (Spannable) s;
            final int len = s.length();
            final ImageEditText.ISpan[] spans = sp.getSpans(0, len, ImageEditText.ISpan.class);
            return spans;
        }
        return null;
    }

    /**
     * 计算一个字符串中所有span替换转义码后的长度和
     *
     * @param str
     * @return
     */
    private int replacementLength(CharSequence str) {
        if (str == null) {
            return 0;
        }
        return sumReplaceLength(getISpans(str));
    }

    private int sumReplaceLength(ImageEditText.ISpan[] spans) {
        int length = 0;
        if (spans != null) {
            for (ImageEditText.ISpan span : spans) {
                // A span occupies one character of text, so only its code length minus one is
                // extra, e.g. a 21-char code adds 20.
                length += span.getReplaceCode().length() - 1;
            }
        }
        return length;
    }

    /**
     * 安全的序列获取
     *
     * @param text
     * @param start 开始索引
     * @param end   结束索引
     * @return
     */
    private CharSequence safeSubSequence(CharSequence text, int start, int end) {
        if (text == null) {
            return null;
        }
        if (text instanceof Spannable) {
            final Spannable sp = (Spannable) text;
            return spanAwareSubSequence(sp, start, end);
        } else {
            return text.subSequence(start, end);
        }
    }

    /**
     * Walks spans in the comparator's order, pulling end in by each earlier span's extra length;
     * a span reaching past the new end is removed from the source and the slice stops at its
     * start.
     */
    private CharSequence spanAwareSubSequence(Spannable spans, int start, int end) {
        final ImageEditText.ISpan[] biz = getISpans(spans);
        final SpanStartComparator comparator = new SpanStartComparator(spans);
        Arrays.sort(biz, comparator);

        if (biz == null) {
            return spans.subSequence(start, end);
        } else {
            for (ImageEditText.ISpan s : biz) {
                final int sStart = spans.getSpanStart(s);
                final int sEnd = spans.getSpanEnd(s);
                if (sStart < end) { //如果spanstart小于结束的start
                    end -= s.getReplaceCode().length() - 1;
                    if (sEnd > end) {
                        spans.removeSpan(s);
                        return spans.subSequence(start, sStart);
                    }
                }
            }
            return spans.subSequence(start, end);
        }
    }

    /**
     * Limit given at construction.
     */
    private final int mMax;
}
