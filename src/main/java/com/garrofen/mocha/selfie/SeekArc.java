/*
 * Circular seek control drawing a background and dial image, a progress arc in the app's main
 * color, and a thumb image rotated to the current progress. Drags become an angle around the
 * view's centre, then a progress value scaled by max over sweepAngle. updateProgress turns
 * progress into progressSweep degrees, and updateThumbPosition derives the thumb angle and offset
 * from it. onMeasure sets the centre, radius, arc rectangle and drawable bounds that onDraw and
 * touch handling rely on; touches within touchRadius of the centre are ignored.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.R;

public class SeekArc extends View {
    private static final String TAG = SeekArc.class.getSimpleName();
    /**
     * Sentinel that makes updateProgress do nothing at all.
     */
    private static int unsetProgress = -1;
    private OnSeekArcChangeListener changeListener;
    /**
     * -90 moves drawArc's zero angle from 3 o'clock to 12 o'clock, so the arc starts at the top.
     */
    private final int startOffset = -90; // 指针偏转角度
    /**
     * max is the progress at a full sweep; with max 100 and sweepAngle 360, each step is 3.6
     * degrees.
     */
    private int max = 100, progress = 0, progressAtDown = 0;
    // 主进度条、副进度条宽度、宽度
    private int progressWidth = 78, arcWidth = 2;
    // 圆弧角度、圆弧旋转角度
    private int sweepAngle = 360, arcRotation = 0;
    // 拖动指针的角度
    private int thumbAngle;
    // 拖动指针的X,Y坐标
    private int thumbX, thumbY;
    // 指针图片
    private BitmapDrawable thumbDrawable;
    private Paint trackPaint, progressPaint;
    // 圆盘背景和指针背景
    private Drawable backgroundDrawable, panDrawable;
    // 地盘半径、圆弧的半径
    private int radius = 0;
    /**
     * Degrees of arc drawn, progress/max times sweepAngle; assigned only in updateProgress.
     */
    private float progressSweep = 0;
    /**
     * Set in onMeasure to the thumb image's centred box, inset by 40 px on each side.
     */
    private RectF arcRect = new RectF();
    // 是否直接设置在进度条上、是否是相反的
    private boolean roundedEdges = false, touchInSide = false, clockwise = true;
    // 按压角度
    private double touchAngle, touchStartAngle;
    /**
     * Dead-zone radius around the centre, derived from radius by setTouchInSide.
     */
    private float touchRadius;
    // 圆心坐标
    private int centerX, centerY;

    public SeekArc(Context context) {
        super(context);
        initialize();
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * 初始
     */
    @SuppressLint("NewApi")
    private void initialize() {
        Log.d(TAG, "Initialising SeekArc");
        Resources resources = getResources();
        // The thumb must be a bitmap drawable, or the cast throws ClassCastException.
        int mainColor = resources.getColor(R.color.mocha);
        thumbDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.scoring_bei);
        backgroundDrawable = resources.getDrawable(R.drawable.scoring_bg);
        panDrawable = resources.getDrawable(R.drawable.scoring_pan);

        new StringBuilder("---------------------mProgressWidth = ").append(progressWidth);
        // Clamps progress to 0..max and sweepAngle to 0..360; the field defaults already lie
        // within these ranges.
        progress = (progress > max) ? max : progress;
        progress = (progress < 0) ? 0 : progress;
        sweepAngle = (sweepAngle > 360) ? 360 : sweepAngle;
        sweepAngle = (sweepAngle < 0) ? 0 : sweepAngle;
        trackPaint = new Paint();
        progressPaint = new Paint();
        progressPaint.setColor(mainColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        if (roundedEdges) {
            trackPaint.setStrokeCap(Cap.ROUND);
            progressPaint.setStrokeCap(Cap.ROUND);
        }
        // 硬件加速开启 / 关闭--
        if (Build.VERSION.SDK_INT >= 11) {
            // setLayerType exists from API 11, so older devices skip the software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Update the progress
     * 设置进度槽
     */
    private void updateProgress(int i) {
        // The sentinel skips the listener call, the clamp and the redraw.
        if (i != unsetProgress) {
            if (changeListener != null)
                changeListener.onProgressChanged(i);
            if (i > max) {
                i = max;
            }

            if (i < 0) {
                i = 0;
            }
            // Float division: i=25, max=100, sweepAngle=360 gives 90 degrees, a quarter turn.
            progressSweep = ((float) i / (float) max) * sweepAngle;
            Log.e(TAG,"mProgressSweep = "+progressSweep);
            // The thumb angle must follow the new sweep before invalidate, because onDraw rotates
            // by it.
            updateThumbPosition();
            invalidate();
        }
    }

    /**
     * x ,y 是否在触摸范围
     */
    private boolean isWithinTouchRadius(float x, float y) {
        // Distance from the centre set in onMeasure; e.g. centre (200,200) and touch (230,240) are
        // 50 px apart.
        float dx = x - centerX;
        float dy = y - centerY;
        float touchPy = (float) Math.sqrt(dx * dx + dy * dy);
        // Strictly less than, so a touch exactly on touchRadius counts as outside.
        if (touchPy < touchRadius) {
            return true;
        }
        return false;
    }

    /**
     * 按压要素
     */
    private double getTouchAngle(float xPos, float yPos) {
        float x = clockwise ? xPos - centerX : centerX - xPos;
        float y = yPos - centerY;
        // In screen coordinates atan2 is 0 at 3 o'clock and grows clockwise; adding 90 degrees
        // puts zero at the top, and arcRotation is removed. A touch right of centre gives 90.
        double angle = Math.toDegrees(Math.atan2(y, x) + Math.PI / 2 - Math.toRadians(arcRotation));
        // Up-left gives -135 + 90 = -45, which wraps to 315.
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    private void onStopTracking() {
        if (changeListener != null) {
            OnSeekArcChangeListener seekarcchange = changeListener;
        }
    }

    /**
     * 坐标位置
     */
    private void updateThumbPosition() {
        // thumbAngle is progressSweep + arcRotation + 90, truncated to int; with progressSweep 90
        // and no rotation it is 180, so thumbX is -radius and thumbY about 0.
        thumbAngle = (int) (progressSweep + startOffset + arcRotation + 180);
        thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
    }

    /**
     * 设置图片位置
     */
    private void setImageDrawalbeConfig(Drawable drawable) {
        // Sets the imageBackground size
        int left = centerX - drawable.getIntrinsicWidth() / 2;
        // Centres the image at its intrinsic size: a 300x300 view and a 100x100 image give bounds
        // (100,100,200,200).
        int top = centerY - drawable.getIntrinsicHeight() / 2;
        int right = left + drawable.getIntrinsicWidth();
        int bottom = top + drawable.getIntrinsicHeight();
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    /**
     * 圆弧旋转度
     * @return The Arc rotation in degrees
     */
    public int getArcRotation() {
        return arcRotation;
    }

    /**
     * 圆弧宽度
     * @return The width of the arc in pixels
     */
    public int getArcWidth() {
        return arcWidth;
    }

    public int getProgressWidth() {
        return progressWidth;
    }

    /**
     * 开始角度
     * @return The angle in degrees at which the arc starts
     */
    public int getStartAngle() {
        // The arc start comes from startOffset and arcRotation instead.
        return 0;
    }

    /**
     * 圆弧角度
     * @return The angle the arc covers in degrees
     */
    public int getSweepAngle() {
        return sweepAngle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts InvalidateRunnable to run 200 ms after the view is attached.
        postDelayed(new InvalidateRunnable(this), 200);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        backgroundDrawable.draw(canvas);
        panDrawable.draw(canvas);
        canvas.save();
        // Counter-clockwise mode mirrors the arc about arcRect's centre; restore ends the
        // mirroring.
        if (!clockwise) {
            canvas.scale(-1, 1, arcRect.centerX(), arcRect.centerY());
        }
        int angleOffset = arcRotation + startOffset;
        // With useCenter false only the stroke is drawn, with no lines to the centre.
        canvas.drawArc(arcRect, angleOffset, progressSweep, false, progressPaint);
        canvas.translate(centerX - thumbX, centerY - thumbY);
        canvas.restore();
        // thumbAngle - 90 equals progressSweep + arcRotation, so the centred thumb turns with
        // progress, mirrored in counter-clockwise mode; this rotation is not restored, so it comes last.
        canvas.rotate(clockwise ? thumbAngle-90 : 90-thumbAngle,getWidth()/2,getHeight()/2);
        thumbDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 400x300 gives centre (200,150) and, with no padding, radius 150.
        int height = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int minsize = Math.min(width, height);
        centerX = (int) (width * 0.5f);
        centerY = (int) (height * 0.5f);
        radius = (minsize - getPaddingLeft()) / 2;

        // The arc size follows the thumb image, not radius; it is centred on the size measured
        // here.
        int left = width / 2 - thumbDrawable.getIntrinsicWidth() / 2;
        int top = height / 2 - thumbDrawable.getIntrinsicHeight() / 2;
        int right = left + thumbDrawable.getIntrinsicWidth();
        int bottom = top + thumbDrawable.getIntrinsicHeight();
        int offset = 40;
        arcRect.set(left + offset, top + offset, right - offset, bottom - offset);
        int xstart = (int) (radius * Math.cos(Math.toRadians((int) progressSweep + startOffset + arcRotation + 180)));
        int ystart = (int) (radius * Math.sin(Math.toRadians((int) progressSweep + startOffset + arcRotation + 180)));
        thumbX = xstart;
        thumbY = ystart;
        setImageDrawalbeConfig(thumbDrawable);
        setImageDrawalbeConfig(backgroundDrawable);
        setImageDrawalbeConfig(panDrawable);
        updateThumbPosition();
        // Recomputes touchRadius from the new radius, keeping the current mode.
        setTouchInSide(touchInSide);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // True when the press is in the dead zone; that press records a start angle of 0.
                boolean ignoreTouch = isWithinTouchRadius(event.getX(), event.getY());
                Log.e(TAG,"ignoreTouch = "+ignoreTouch);
                touchStartAngle = ignoreTouch ? 0 : getTouchAngle(event.getX(), event.getY());
                progressAtDown = progress;
                if (changeListener != null) {
                    OnSeekArcChangeListener seekarcchange = changeListener;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ignoreTouch = isWithinTouchRadius(event.getX(), event.getY());
                if (!ignoreTouch) {
                    setPressed(true);
                    touchAngle = getTouchAngle(event.getX(), event.getY());
                    // Linear mapping: with max 100 and sweepAngle 360, a touch at 90 degrees gives
                    // round(25.0) = 25.
                    int touchProgress = (int) Math.round(touchAngle * ((float) max / (float) sweepAngle));
                    // 超过最大值时不更新进度，避免越过起点
                    updateProgress((touchProgress > max) ? unsetProgress : touchProgress);
                }
                break;
            case MotionEvent.ACTION_UP:
                onStopTracking();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                onStopTracking();
                setPressed(false);
                break;
        }
        // Always true, so this view keeps getting the gesture's MOVE and UP events.
        return true;
    }

    public void setArcRotation(int arcRotation) {
        this.arcRotation = arcRotation;
        // No invalidate here; the change appears on the next redraw.
        updateThumbPosition();
    }

    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;
        trackPaint.setStrokeWidth(arcWidth);
    }

    public void setClockwise(boolean isClockwise) {
        clockwise = isClockwise;
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        changeListener = listener;
    }

    public void setProgress(int i) {
        updateProgress(i);
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        // touchRadius picks up the new width only on the next setTouchInSide or onMeasure.
        progressPaint.setStrokeWidth(progressWidth);
    }

    public void setRoundedEdges(boolean isEnabled) {
        roundedEdges = isEnabled;
        if (roundedEdges) {
            trackPaint.setStrokeCap(Cap.ROUND);
            progressPaint.setStrokeCap(Cap.ROUND);
        } else {
            trackPaint.setStrokeCap(Cap.SQUARE);
            progressPaint.setStrokeCap(Cap.SQUARE);
        }
    }

    public void setStartAngle(int startAngle) {
        updateThumbPosition();
    }

    public void setSweepAngle(int sweepAngle) {
        // Not clamped to 0..360 here; progressSweep keeps its old value until the next
        // updateProgress.
        this.sweepAngle = sweepAngle;
        updateThumbPosition();
    }

    /**
     * Inside mode ignores the inner quarter of the radius; otherwise the zone reaches radius - 2 *
     * progressWidth. Radius 150 gives 37.5, or 150 - 156 = -6 with width 78, which ignores
     * nothing.
     */
    public void setTouchInSide(boolean isEnabled) {
        touchInSide = isEnabled;
        if (touchInSide) {
            touchRadius = (float) radius / 4;
        } else {
            touchRadius = radius - progressWidth * 2;
        }
    }

    /**
     * Gets the value passed to updateProgress on every non-sentinel update, from setProgress and
     * from drags.
     */
    public interface OnSeekArcChangeListener {
        void onProgressChanged(int progress);
    }
}
