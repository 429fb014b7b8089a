/*
 * Draws a ring gauge from stacked drawables and animates it toward a target angle from a
 * background thread. setProgress turns a percentage into degrees and starts a worker that first
 * overshoots by ten percent and then steps back, sending one message per degree. A Handler bound
 * to the view's creating thread applies each message, notifies the listener and redraws, and
 * ignores messages from any worker but the latest. onDraw covers the colour disk with a white arc
 * from the progress angle back to the top, so the visible colour grows clockwise from twelve
 * o'clock.
 */
package com.garrofen.mocha.module.profile.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;

public class ProgressWheel extends View {

	/**自定义一个回调接口来实现对进度的监听*/
	OnProgressChangedListener mListener;
	
	/**当前所处的状态*/
	public enum PROGRESS_TYPE {
		/**测试皮肤*/
		SKIN_TEST,
		/**适合皮肤*/
		SKIN_SUITABLE,
		/**没有评论信息*/
		NO_COMMENT;
	}
	
	PROGRESS_TYPE mState;
	
	public void setOnProgressChangedListener(OnProgressChangedListener listener) {
		mListener = listener;
	}

	public interface OnProgressChangedListener {
		void onProgressChanged(int progress);
		void onProgressEnd();
    }
	
	/**
	 * The Constructor
	 */
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**The paint of the bar*/
	private Paint barPaint = new Paint();
	/**The bounds of the bar*/
	private RectF circleBounds = new RectF();

	/**
	 * Set once by setupDrawalbe, so all bounds stay fixed to the size the view had at its first
	 * draw.
	 */
	private boolean mInitialized;
	
	private boolean mShowShadow;
	
	private void setupDrawalbe() {
		
		if(!mInitialized) {
			int canvasWidth = getWidth();
			int canvasHeight = getHeight();
			
			/**变换比较固定的东西*/
			int diskPadding = 15;
			int colorPadding = 5;
			int barWidth = 22;
			int shadowPadding = 1;
			int centerPadding = 3;
			
			LogUtils2.log(this, "progress width = " + canvasWidth);
			LogUtils2.log(this, "progress height = " + canvasHeight);
			
			//圆盘大小
			diskPadding = ViewUtil.dpToPx(getContext(), diskPadding);
			shadowPadding = ViewUtil.dpToPx(getContext(), shadowPadding);
			centerPadding = ViewUtil.dpToPx(getContext(), centerPadding);
			barWidth = ViewUtil.dpToPx(getContext(), barWidth);
			
			bgdDrawable = getResources().getDrawable(R.drawable.jumppage_disk_bg);
			bgdDrawable.setBounds(diskPadding, diskPadding, canvasWidth - diskPadding, canvasHeight - diskPadding);
			
			shadow = getResources().getDrawable(R.drawable.jumppage_shihe);
			// The shadow alone fills the whole view; onDraw paints it under the colour disk only
			// when mShowShadow is set.
			shadow.setBounds(0, 0, canvasWidth, canvasHeight);
			
			//色彩盘
			colorPadding = ViewUtil.dpToPx(getContext(), colorPadding);
			colorPadding += diskPadding;
			LogUtils2.log(this, "colorPadding = " + colorPadding);
			color = getResources().getDrawable(R.drawable.jumppage_disk_color);
			color.setBounds(colorPadding, colorPadding, canvasWidth - colorPadding, canvasHeight - colorPadding);
			
			// The centre drawable reaches past the bar's inner edge by centerPadding plus
			// shadowPadding; at one pixel per dp that is 20 + 22 - 3 - 1 = 38.
			centerPadding = colorPadding + barWidth - centerPadding - shadowPadding;
			LogUtils2.log(this, "centerPadding = " + centerPadding);
			center = getResources().getDrawable(R.drawable.jumppage_disk_center);
			center.setBounds(centerPadding, centerPadding, getWidth() - centerPadding, getHeight() - centerPadding);
			
			//进度条
			int circlePadding = colorPadding + barWidth / 2;
			LogUtils2.log(this, "getLeft = " + getLeft());
			LogUtils2.log(this, "circlePadding = " + circlePadding);
			circleBounds.set(circlePadding, circlePadding, canvasWidth - circlePadding, canvasHeight - circlePadding);
			
			barPaint.setColor(Color.WHITE);
			barPaint.setAntiAlias(true);
			barPaint.setStyle(Paint.Style.STROKE);
			barPaint.setStrokeWidth(barWidth - 1);
			mInitialized = true;
		}
	}
	
	/**Center drawable*/
	private Drawable center;
	/**Center background drawable*/
	private Drawable bgdDrawable;
	/**Color drawable*/
	private Drawable color;
	/**Shadow drawable*/
	private Drawable shadow;
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The view's size is known by the first draw, so setup happens here rather than in the
		// constructor.
		setupDrawalbe();
		
		//背景
		bgdDrawable.draw(canvas);
		//2.1 阴影
		if(mShowShadow) {
			shadow.draw(canvas);
		}
		//2.2 色盘
		color.draw(canvas);
		//2.3进度条
		float startAngle = progress-90; //对应的起始位置
		// Canvas angles run clockwise from three o'clock, so -90 is the top. At progress 90 the
		// arc starts at 0 and sweeps 270 degrees back to the top, leaving the top-right quarter of
		// colour showing.
		float sweepAngle = 360 - progress;//=0 代表什么都没有画，这里可以加以维护
		// Guards against progress past 360, which would give a negative sweep; nothing is drawn
		// then.
		if(sweepAngle < 0) {
			startAngle = -90;
			sweepAngle = 0;
		}
		canvas.drawArc(circleBounds, startAngle, sweepAngle, false, barPaint);
		//2.4中心按钮
		center.draw(canvas);
		
	}
	
	/**
	 * 进度条的进度
	 */
	int progress = 0;
	
	/**
	 * 逐步增加进度
	 */
	public void incrementProgress() {
		progress++;
		if(null != mListener) {
			mListener.onProgressChanged(progress);
		}
		invalidate();
	}
	
	public void decressProgress() {
		// Reports the value before stepping down, so on the step from 181 to 180 the listener
		// receives 181.
		if(null != mListener) {
			mListener.onProgressChanged(progress);
		}
		// When the target is 360, firstProgress is also 360. This guard keeps a full wheel from
		// stepping back.
		if(!(finalProgress == 360 && progress == 360)) {
			progress--;
		}
		
		invalidate();
	}
	
	/**
	 * Calls mListener only when one is set, like the increment and decrement paths.
	 */
	public void resetCount() {
		if(progress!= 0) {
			progress = 0;
			if(null != mListener) {
				mListener.onProgressChanged(progress);
			}
			invalidate();
		}
	}
	
	/**
	 * Each message's obj is the Runnable that sent it; once setProgress replaces mCurrentUpdate,
	 * an older worker's remaining messages are dropped while that worker keeps sleeping through
	 * its loops.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.obj != mCurrentUpdate) {
				return;
			}
			switch(msg.what) {
				case 0://增加进度
					incrementProgress();
					break;
				case 1://减少进度
					decressProgress();
					break;
				case 2://回调进度结束了
					if(null != mListener) {
						mListener.onProgressEnd();
					}
					break;
			}
			invalidate();
		}
	};
	
	
	/**需要到达的最终角度*/
	private int finalProgress;
	
	/**The animation whose steps are currently applied*/
	private Runnable mCurrentUpdate;
	
	/**
	 * 设置进度
	 * @param percentage 百分比
	 */
	public void setProgress(float percentage, boolean isShowShadow) {
		mShowShadow = isShowShadow;
		resetCount();
		// At 50%, finalProgress is 180 and firstProgress 216, so the wheel climbs to 216 and then
		// steps back 36 degrees; at 95% the overshoot is capped at 360.
		finalProgress = getPercentProgress(percentage);
		final int firstProgress = getPercentProgress(percentage+10);
		final int targetProgress = finalProgress;
		
		LogUtils2.log(this, "finalProgress = " + finalProgress);
		LogUtils2.log(this, "firstProgress = " + firstProgress);
		Runnable updateThread= new Runnable() {
			@Override
			public void run() {
				AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
				//进度条先多转过10%
				int step = 0;
				while(step<firstProgress) {
					//计算出当前progress所在的时间百分比
					int count = 360 - 360 + (firstProgress) - step;
					float dy = count/270f;
					//需要乘上一个倍数
					float after = accelerateInterpolator.getInterpolation(dy) * 3;
					if(after  < 1) {
						after = 1;
					}
					mHandler.obtainMessage(0, this).sendToTarget();
					step++;
					try {
						Thread.sleep(Math.round(after));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				//然后回退到最终角度
				while(step > targetProgress) {
					mHandler.obtainMessage(1, this).sendToTarget();
					step--;
					try {
						Thread.sleep(Math.round(13f));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				//发送一个结束动画的通知
				mHandler.obtainMessage(2, this).sendToTarget();
			}
		};
		
		// Set before the thread starts so the Handler accepts this worker's first message.
		mCurrentUpdate = updateThread;
		Thread thread = new Thread(updateThread);
		thread.start();
	}

	private int getPercentProgress(float percentage) {
		// Caps at 100% only; 3.6 maps percent to degrees and the cast truncates, so 33.4 gives
		// 120.24 and then 120.
		if(percentage > 100) {
			percentage = 100; //不能超过100%的比率
		}
		int progress = (int) (3.6f * percentage);
		return progress;
	}
	
	
}
