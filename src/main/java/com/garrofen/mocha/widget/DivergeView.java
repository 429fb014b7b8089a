/*
 * Draws pictures that rise from the bottom centre and spread out along curves towards the end
 * point, fading as they go. Each startDiverges(obj) adds one; the DivergeViewProvider gives the
 * bitmap for its obj. Pictures started before the provider and the end point are set wait for
 * them.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class DivergeView extends View {
    private static final long DURATION = 2000;
    private final List<Diverge> mDiverges = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DivergeViewProvider mProvider;
    private PointF mEndPoint;

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        mProvider = provider;
        invalidate();
    }

    public void setEndPoint(PointF endPoint) {
        mEndPoint = endPoint;
        invalidate();
    }

    public void startDiverges(Object obj) {
        mDiverges.add(new Diverge(obj));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn and no next frame is scheduled here. Each setter and startDiverges
        // calls invalidate, so pictures that were waiting start once both the provider and the end
        // point are set.
        if (mProvider == null || mEndPoint == null || mDiverges.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        PointF start = new PointF(getWidth() / 2f, getHeight());
        for (Iterator<Diverge> it = mDiverges.iterator(); it.hasNext(); ) {
            Diverge diverge = it.next();
            // A startTime of 0 marks a picture not yet drawn, so its time starts at its first
            // drawn frame rather than at startDiverges. Its control point is random anywhere in
            // the view.
            if (diverge.startTime == 0) {
                diverge.startTime = now;
                diverge.control = new PointF(mRandom.nextInt(Math.max(getWidth(), 1)), mRandom.nextInt(Math.max(getHeight(), 1)));
            }
            // Progress from 0 to 1, for example 500 ms after its first frame t is 0.25. At 1 or
            // more the picture is removed.
            float t = (now - diverge.startTime) / (float) DURATION;
            if (t >= 1) {
                it.remove();
                continue;
            }
            Bitmap bitmap = mProvider.getBitmap(diverge.obj);
            if (bitmap == null) {
                // With no bitmap the picture is skipped this frame but stays in the list, and it
                // still expires on time.
                continue;
            }
            float u = 1 - t;
            // This is a quadratic Bézier from the bottom centre, through the random control point,
            // to mEndPoint.
            float x = u * u * start.x + 2 * u * t * diverge.control.x + t * t * mEndPoint.x;
            float y = u * u * start.y + 2 * u * t * diverge.control.y + t * t * mEndPoint.y;
            // The fade is linear: at t=0.25 the alpha is (int)(255·0.75) = 191.
            mPaint.setAlpha((int) (255 * u));
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, mPaint);
        }
        if (!mDiverges.isEmpty()) {
            // Redraws on each frame while any picture remains, and stops once the list is empty.
            postInvalidateOnAnimation();
        }
    }

    private static class Diverge {
        final Object obj;
        long startTime;
        PointF control;

        Diverge(Object obj) {
            this.obj = obj;
        }
    }

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }
}
