/*
 * Draws the span's drawable so its vertical middle lines up with the middle of the text, halfway
 * between the font's ascent and descent.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的 ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Context context, int ResourceId) {
		super(context, ResourceId);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
	                 int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		Paint.FontMetrics fm = paint.getFontMetrics();
		float doubledBaseline = y + fm.descent + y;
		// For example, with y=100, ascent=-30, descent=10 and drawable bottom=20: (-30+210)/2
		// gives 90, minus 10 gives 80, so the image covers 80 to 100, centered on 90.
		int centeredY = (int) ((fm.ascent + doubledBaseline) / 2 - b.getBounds().bottom / 2);
		canvas.save();
		// 设置图片偏移的坐标
		canvas.translate(x, centeredY);
		b.draw(canvas);
		canvas.restore();
	}
}
