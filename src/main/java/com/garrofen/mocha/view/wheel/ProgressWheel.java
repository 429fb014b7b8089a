/*
 * Draws a disc whose coloured ring is covered by a white arc, so the uncovered part shows progress
 * measured in degrees from 0 to 360. progress and targetProgress are changed by ProgressHandler on
 * the thread that created the view and read by ProgressAnimator's background thread. listener
 * receives every change and the finish. Drawable bounds and paint are set up once, on the first
 * draw.
 */
package com.garrofen.mocha.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;

/**
 * 滑轮,展示进度曲线
 */
public class ProgressWheel extends View {
    private Drawable diskBackground;
    private Drawable diskCenter;
    private Drawable diskColor;
    private Drawable suitableDrawable;

    /**
     * Bounds are taken from the size at the first draw; a later size change is not picked up.
     */
    private boolean initialized;
    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();

    /**
     * When true, the highlight drawable is drawn between the background and the coloured ring.
     */
    boolean suitable;

    ProgressListener listener;//进度监听器
    Handler handler = new ProgressHandler(this);
    int progress = 0;//当前进度
    int targetProgress;//目标进度

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts a percentage to degrees, capping above 100 but not below 0; 50 gives 180 and 110
     * gives 360.
     */
    static int toDegrees(float percent) {
        if (percent > 100.0F) {
            percent = 100.0F;
        }
        return (int) (3.6F * percent);
    }

    /**
     * Notifies the listener without a null check, so setOnProgressChangedListener must be called
     * first; when progress is already 0 nothing happens.
     */
    public final void reset() {
        if (progress != 0) {
            progress = 0;
            listener.onProgressChanged(progress);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int i;
        int j;
        if (!initialized) {
            i = getWidth();
            j = getHeight();
            int diskInset = CommonUtils2.dipToPx(getContext(), 15.0F);
            int threeDp = CommonUtils2.dipToPx(getContext(), 3.0F);
            int ringWidth = CommonUtils2.dipToPx(getContext(), 22.0F);
            int oneDp = CommonUtils2.dipToPx(getContext(), 1.0F);
            diskBackground = getResources().getDrawable(R.drawable.jumppage_disk_bg);
            diskBackground.setBounds(diskInset,
                    diskInset,
                    i - diskInset,
                    j - diskInset);

            suitableDrawable = getResources().getDrawable(R.drawable.jumppage_shihe);
            suitableDrawable.setBounds(0,
                    0,
                    i,
                    j);

            int colorInset = diskInset + CommonUtils2.dipToPx(getContext(), 5.0F);
            diskColor = getResources().getDrawable(R.drawable.jumppage_disk_color);
            diskColor.setBounds(colorInset,
                    colorInset,
                    i - colorInset,
                    j - colorInset);

            diskCenter = getResources().getDrawable(R.drawable.jumppage_disk_center);
            diskCenter.setBounds(colorInset + ringWidth - threeDp - oneDp,
                    colorInset + ringWidth - threeDp - oneDp,
                    getWidth() - (colorInset + ringWidth - threeDp - oneDp),
                    getHeight() - (colorInset + ringWidth - threeDp - oneDp));

            // The arc's path runs through the middle of the ring band of width ringWidth, and
            // the stroke of ringWidth − 1 pixels covers almost all of that band.
            int arcInset = colorInset + ringWidth / 2;
            new StringBuilder("getLeft = ").append(getLeft());
            arcBounds.set(arcInset,
                    arcInset,
                    i - arcInset,
                    j - arcInset);

            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth - 1);
            initialized = true;
        }
        diskBackground.draw(canvas);
        if (suitable) {
            suitableDrawable.draw(canvas);
        }
        diskColor.draw(canvas);

        // Canvas angles start at 3 o'clock, so the white cover starts progress degrees past 12
        // o'clock and sweeps the remaining 360 − progress; at progress 90 it runs from 3 o'clock
        // clockwise round to 12, exposing the top-right quarter.
        i = progress - 90;
        j = 360 - progress;
        // Progress above 360 would give a negative sweep, so nothing is covered instead.
        if (j < 0.0F) {
            i = -90;
            j = 0;
        }
        canvas.drawArc(arcBounds, i, j, false, paint);

        diskCenter.draw(canvas);
    }

    public void setOnProgressChangedListener(
            ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 滑轮状态：评测皮肤，显示好评度、显示未评论
     */
    public static enum WheelState {
        SKIN_TEST, SKIN_SUITABLE, NO_COMMENT
    }

    /**
     * 进度监听器
     */
    public static interface ProgressListener {

        /**
         * 进度完成
         */
        void onProgressFinished();

        /**
         * 进度改变
         */
        void onProgressChanged(int progress);
    }
}
