/*
 * Draws the pull-to-refresh header that a PtrFrameLayout drives through PtrUIHandler callbacks.
 * Prepare posts the last-update label and shows the pull hint. Crossing the refresh offset under
 * touch may swap in the release image. Begin starts a frame animation on the image background,
 * complete shows the finished image and reset stops the stored animation. Label and animation work
 * is posted to one Handler, so it runs after the current callback returns.
 */
package com.garrofen.mocha.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.utils.ViewUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {

	/**
	 * Default state
	 */
	public static final int STATE_NORMAL = 0;
	/**
	 * Ready state,Can release update
	 */
	public static final int STATE_READY = 1;
	/**
	 * is refreshing state
	 */
	public static final int STATE_REFRESHING = 2;
	/**
	 * 当前状态
	 */
	private int mState = STATE_NORMAL;

	/**
	 * Time of the previous setRefreshTime run, shown by the next run and then replaced.
	 */
	private Date mUpdateTime;

	/**
	 * Built without a looper argument, so posts go to the looper of the thread that creates the
	 * view.
	 */
	private Handler mHandler = new Handler();

	/**
	 * layout
	 */
	private LinearLayout mContainer;

	public ImageView mProgressImage;

	private TextView mHeaderTimeView;

	private TextView mHintTextView;

	private AnimationDrawable mAnimationDrawable;

	/**
	 * Header height
	 */
	private int mHeight;

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		setRefreshTime();
		mProgressImage.setImageResource(R.drawable.refresh_1);
		crossRotateLineFromBottomUnderTouch();
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		mHandler.post(new Runnable() {
			public void run() {
				if (null != mAnimationDrawable) mAnimationDrawable.stop();
			}
		});
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {

		// Clearing the foreground image lets the animated background show; setting the background
		// again yields the drawable kept for onUIReset to stop.
		mHandler.post(new Runnable() {
			public void run() {
				mProgressImage.setImageResource(0);

				mProgressImage.setBackgroundResource(R.drawable.listview_refresh_anim);
				mAnimationDrawable = (AnimationDrawable) mProgressImage.getBackground();
				if (null != mAnimationDrawable) mAnimationDrawable.start();
			}
		});
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		// Drawn as the foreground, so it covers the background animation, which is not stopped
		// here but in onUIReset.
		mProgressImage.setImageResource(R.drawable.refresh_4);
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

		final int mOffsetToRefresh = frame.getOffsetToRefresh();
		// The current and previous header offsets.
		final int currentPos = indicator.getCurrentPosY();
		final int lastPos = indicator.getLastPosY();

		// Acts only on the move that crosses the refresh offset downward: with offset 120, last
		// 115 and current 125 it fires; with last 125 and current 130 it does not.
		if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
				crossRotateLineFromTopUnderTouch(frame);
			}
		}
	}

	public CustomPtrHeader(Context context) {
		super(context);
		initViewsss(context);
	}

	public CustomPtrHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewsss(context);
	}

	public CustomPtrHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViewsss(context);
	}

	protected void initViewsss(Context context) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		LayoutInflater.from(context).inflate(R.layout.listview_pull_refresh, this); // listview_pull_refresh.xml

		mHeaderTimeView = (TextView) findViewById(R.id.listview_header_time);

		mHintTextView = (TextView) findViewById(R.id.listview_header_hint_textview);

		mProgressImage = (ImageView) findViewById(R.id.listview_header_anim);

		// Stored now, so onUIReset has a drawable to stop even before any refresh has begun.
		mProgressImage.setBackgroundResource(R.drawable.listview_refresh_anim);
		mAnimationDrawable = (AnimationDrawable) mProgressImage.getBackground();

	}

	private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
		// The image changes only when the frame is not in pull-to-refresh mode.
		if (!frame.isPullToRefresh()) {
			mProgressImage.setImageResource(R.drawable.refresh_4);
		}
	}

	private void crossRotateLineFromBottomUnderTouch() {
		mHintTextView.setVisibility(View.VISIBLE);
		mHintTextView.setText(ViewUtil.getPullToRefreshHint(getContext()));
	}

	/**
	 * 设置刷新时间
	 */
	public void setRefreshTime() {
		mHandler.post(new Runnable() {
			public void run() {

				LogUtils2.d(this, "setRefreshTime() ------------");

				Calendar calendar = Calendar.getInstance();
				// On the first run nothing is stored yet, so the label shows the current time.
				if (mUpdateTime == null) {
					mUpdateTime = calendar.getTime();
				}
				String timeText = null;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				timeText = sdf.format(mUpdateTime);
				timeText = TimeUtils.friendlyTime(timeText);

				mHeaderTimeView.setText(timeText + "更新");
				// Saved only after display: a call at 10:00 followed by one at 10:05 makes the
				// second label show the 10:00 time.
				mUpdateTime = calendar.getTime();
			}
		});

	}
}
