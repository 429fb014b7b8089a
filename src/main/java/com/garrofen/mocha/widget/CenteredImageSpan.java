/*
 * Vertically centers an image inside a line of text. getSize reports the drawable's width and
 * rewrites the line's font metrics so the line reserves exactly the drawable's height, split
 * around the baseline by a quarter of the paint's font height. draw then uses the same arithmetic
 * to translate the canvas to where getSize reserved that room.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @brief  ImageSpan 对齐限制
 */

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as paint's fm
            int fmPtop = pfm.bottom-pfm.top;
            int fontheight = rect.bottom - rect.top;
            // With a drawable 40 px high and a font 20 px high, top = 20 - 5 = 15 and bottom = 20
            // + 5 = 25. The line then gets ascent -25 and descent 15, which spans 40 px in total.
            int top = fontheight/2 - fmPtop/4;
            int bottom = fontheight/2 + fmPtop/4;
            fm.top = -bottom;
            fm.bottom = top;
            fm.ascent = -bottom;
            fm.descent = top;
        }
        // rect.right is used as the advance width, so it equals the drawable width only when its
        // bounds start at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        FontMetricsInt fmPaint = new FontMetricsInt();
        paint.getFontMetricsInt(fmPaint);
        Drawable b = getDrawable();
        // The save/restore pair keeps the translate below from shifting whatever is drawn after
        // this span.
        canvas.save();
        // Places the drawable within the line metrics reported by getSize, so it is centered
        // on the line rather than hanging from the text top.
        Rect rect = b.getBounds();
        int fmPtop = fmPaint.bottom - fmPaint.top;
        // This places the drawable's top at baseline minus (height/2 + fontHeight/4), which
        // matches the ascent set in getSize. Subtracting rect.top offsets bounds that don't start
        // at 0.
        int transY = y - ((rect.bottom - rect.top) / 2 + fmPtop / 4) - rect.top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
