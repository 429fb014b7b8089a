/*
 * Centers a left compound drawable together with its text inside the view by shifting the canvas
 * sideways before the normal TextView drawing runs; without a left drawable it draws as usual.
 */
package com.garrofen.mocha.found.jiaren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 实现TextView的drawableLeft居中显示.
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables.length > 0) {
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                // Measures the whole text as one unwrapped line, so the centering assumes
                // single-line text.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth;
                drawableWidth = leftDrawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Shifts by half the unused width. Example: a 300px view with 100px of text, a
                // 40px drawable and 10px padding gives a body of 150 and a shift of 75, leaving 75
                // on each side.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
