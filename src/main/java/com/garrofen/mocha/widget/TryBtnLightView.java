/*
 * Full-screen overlay that dims the screen, cuts a clear rounded hole over a target rectangle,
 * outlines it and places an image just above it, then fades in. showView draws the whole picture
 * once into mMaskBitmap, onDraw only copies that bitmap, and onTouchEvent reports a release near
 * the hole to OnBtnOnclickListener. showView must run before the view is drawn or touched, because
 * both of those use the mask and mRectF.
 */
package com.garrofen.mocha.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ViewUtil;

/**
 * 试用按钮聚光
 */
public class TryBtnLightView extends View {

    private Bitmap mMaskBitmap;

    private static final int DEFAULT_RADIUS = 6;

    private RectF mRectF;

    /**
     * DST_OUT clears the destination wherever the source paints, which is how the rectangle is cut
     * out of the dim layer.
     */
    private static final PorterDuffXfermode MODE_DST_OUT = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public OnBtnOnclickListener mListener;

    public TryBtnLightView(Context context) {
        super(context);
    }

    public void showView(RectF rectF, int stringId, int colorId, boolean alignLeft) {
        mRectF = rectF;
        // The mask is the size of the screen, so it lines up with mRectF only when the view's
        // origin is at the screen origin.
        mMaskBitmap = Bitmap.createBitmap(ViewUtil.getScreenWidth(getContext()),
                ViewUtil.getScreenHeight(getContext()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mMaskBitmap);

        canvas.drawColor(getResources().getColor(R.color.trans_50));
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(MODE_DST_OUT);
        canvas.drawRoundRect(mRectF, DEFAULT_RADIUS, DEFAULT_RADIUS, paint);

        // The paint is reset between passes so that the cut-out mode does not apply to the outline
        // or the image.
        paint.reset();
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ViewUtil.dpToPx(getContext(), 2.0f));
        paint.setColor(getResources().getColor(colorId));
        canvas.drawRoundRect(mRectF, DEFAULT_RADIUS, DEFAULT_RADIUS, paint);

        paint.reset();
        paint.setXfermode(null);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stringId);
        // With alignLeft the image's left edge meets the rectangle's left edge; otherwise the
        // image is centred on that edge, so a 100 px image and a left of 300 start at 250. The
        // image's bottom rests on the rectangle's top.
        float left = alignLeft ? mRectF.left : mRectF.left - bitmap.getWidth()/2;
        canvas.drawBitmap(bitmap, left, mRectF.top - bitmap.getHeight(), paint);

        startAnimator();
    }

    private void startAnimator() {
        setVisibility(VISIBLE);
        setClickable(true);
        invalidate();
        // Fades alpha from 0 to 1 over 250 ms; setClickable above makes the view take touches
        // while it is shown.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        animator.setDuration(250);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mMaskBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release counts when it is within one rectangle height of the bottom edge and
            // within one width of the right edge, an area larger than the hole. For a rectangle
            // from x 100 to 300 and y 200 to 260, x must lie between 100 and 500 and y between 200
            // and 320, both exclusive.
            if (Math.abs(event.getY() - mRectF.bottom) < (mRectF.bottom - mRectF.top) &&
                    Math.abs(event.getX() - mRectF.right) < (mRectF.right - mRectF.left)) {
                if (mListener != null)
                    mListener.onClick();
            }
        }
        // Because the view is clickable, super consumes the event, so touches do not reach views
        // underneath.
        return super.onTouchEvent(event);
    }

    public void setOnBtnOnclickListener(OnBtnOnclickListener listener) {
        mListener = listener;
    }

    public interface OnBtnOnclickListener {
        void onClick();
    }
}
