/*
 * TextView drawn on a filled circle (the app's main colour), such as a floating action button.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.garrofen.mocha.R;

public class CircleTextView extends TextView {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(ContextCompat.getColor(context, R.color.mocha));
        // Centres the text inside the circle.
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so that the text lies on top of it. Its radius
        // is half the shorter side, so a 100×60 view gets a radius-30 circle centred at (50,30).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mCirclePaint);
        super.onDraw(canvas);
    }
}
