/*
 * Span of an extra item (a linked post): shows the item's title in the colour b() gives, and
 * stands for an extra tag carrying the item's type, id and title.
 */
package com.jph.imageedittext;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class a extends ReplacementSpan implements ImageEditText.ISpan {
    private final IExtra extra;

    public a(IExtra extra) {
        this.extra = extra;
    }

    public IExtra getExtra() {
        return extra;
    }

    private String label() {
        return extra.getXTitle() == null ? "" : extra.getXTitle();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) Math.ceil(paint.measureText(label()));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(b());
        canvas.drawText(label(), x, y, paint);
        paint.setColor(color);
    }

    // The title's colour.
    protected int b() {
        return Color.BLUE;
    }

    @Override
    public String getReplaceCode() {
        return "<extra type=\"" + extra.getXType() + "\" id=\"" + extra.getXId() + "\" title=\""
                + escape(label()) + "\" />";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }
}
