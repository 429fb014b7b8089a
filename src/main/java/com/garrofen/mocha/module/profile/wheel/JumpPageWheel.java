/*
 * Shows a product's rating as an animated ring with a percentage label, and may then reveal a
 * follow-up panel. setBarcodeResult picks a PROGRESS_TYPE from the model and the stored skin-test
 * flag, sets the label texts and starts the inner ProgressWheel, which it hooks to this view as
 * listener on first use. Each step the wheel reports becomes the percent text. When the wheel
 * finishes, any type but SKIN_SUITABLE schedules the hidden panel two seconds later. The panel
 * scales open, and when that animation ends the type decides whether the skin-test prompt or the
 * comment link shows; reset hides everything, zeroes the wheel and cancels a pending reveal.
 */
package com.garrofen.mocha.module.profile.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.ProductDoBarcodeModel;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ViewUtil;

public class JumpPageWheel extends RelativeLayout implements Animation.AnimationListener, ProgressWheel.OnProgressChangedListener {

	private View mSkinTestPromot;
	private View mGoCommentLayout;
	private View mHiddenContent;
	private TextView mCommentType, mCommentNumber;
	private ProgressWheel mProgressWheel;
	
	private ScaleAnimation scaleOpenAnimation;
	private ScaleAnimation scaleCloseAnimation;
	
	/**跳转页面动作的监听器*/
	WheelActionListener mListener;
	/**
	 * Decides what onProgressEnd and onAnimationEnd do; it is set only in setBarcodeResult and is
	 * left unchanged by reset.
	 */
	ProgressWheel.PROGRESS_TYPE mType;
	
	/**
	 * Posted with a delay by onProgressEnd and removed by reset, so both calls must use this same
	 * instance.
	 */
	Runnable showHiddenContent = new Runnable() {
		@Override
		public void run() {
			showHiddenContent();
		}
	};
	
	public void setWheelActionListener(WheelActionListener listener) {
		mListener = listener;
	}
	
	public interface WheelActionListener {
		/**去测试皮肤*/
		void onGoSkinTest();
		/**去发表意见*/
		void onGoComment();
	}

	public JumpPageWheel(Context context) {
		super(context);
		setup();
	}
	
	public JumpPageWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public JumpPageWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	private void setup() {
		// Inflates with attachToRoot true, so the layout's children become children of this view
		// and the findViewById calls below search them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_jumppage_wheel, this, true);
		initAnimation();
		
		mCommentType = (TextView) findViewById(R.id.text_comment_type);
		mCommentNumber = (TextView) findViewById(R.id.text_comment_number);
		
		if(null == mSkinTestPromot) {
			mSkinTestPromot = findViewById(R.id.skin_test_promot);
		}
		
		if(null == mHiddenContent) {
			mHiddenContent = findViewById(R.id.hidden_content);
		}
		
		mGoCommentLayout = findViewById(R.id.go_comment_layout);
		
		// Cancel hides the prompt at once but leaves removing the whole panel to the close
		// animation's end.
		findViewById(R.id.skin_test_promot_cancel).setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				hideHiddenContent();
			}
		});
		
		findViewById(R.id.go_skin_test).setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Needs a listener set through setWheelActionListener before this button is
				// tapped.
				mListener.onGoSkinTest();
			}
		});
		
		findViewById(R.id.go_comment).setOnClickListener(new OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				mListener.onGoComment();
			}
		});
		
	}
	
	private void initAnimation() {
		// Open grows the panel from 73% to full size about its centre over 800 ms, slowing down;
		// its end is handled by this class's onAnimationEnd.
		scaleOpenAnimation = new ScaleAnimation(0.73f, 1f, 0.73f,1f, 
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleOpenAnimation.setDuration(800l);
		scaleOpenAnimation.setInterpolator(new DecelerateInterpolator());
		scaleOpenAnimation.setAnimationListener(this);
		
		// Close is the reverse, speeding up, and has its own listener so that its end hides the
		// panel instead of running the type-based logic in onAnimationEnd.
		scaleCloseAnimation = new ScaleAnimation(1f, 0.73f, 1f,0.73f, 
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleCloseAnimation.setDuration(800l);
		scaleCloseAnimation.setInterpolator(new AccelerateInterpolator());
		scaleCloseAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				mHiddenContent.setVisibility(View.GONE);
			}
		});
	}
	
	private void setProgress(int degree, boolean isShowShadow) {
		// The wheel is looked up and given this listener lazily, on the first result, so its steps
		// reach onProgressChanged and onProgressEnd.
		if(null == mProgressWheel) {
			mProgressWheel = (ProgressWheel)findViewById(R.id.wheel);
			mProgressWheel.setOnProgressChangedListener(this);
		}
		mProgressWheel.setProgress(degree, isShowShadow);
	}
	
	public void updateProgressText(int angle) {
		TextView text_progress = (TextView) findViewById(R.id.text_progress);
		// Converts degrees to a rounded percent: 180 gives 0.5 and 50%, 359 gives 99.72 and 100%.
		float dy = angle/360f;
		int progress = Math.round(dy * 100);
		text_progress.setText(progress + "%");
	}
	
	@Override
	public void onProgressChanged(int angle) {
		// Clamps to 0..360 so the label stays between 0% and 100%.
		if(angle<=0) {
			angle= 0;
		}else if(angle >=360) {
			angle = 360;
		}
		
		updateProgressText(angle);
	}
	
	@Override
	public void onProgressEnd() {
		// SKIN_SUITABLE results get no follow-up panel; other types reveal it 2000 ms after the
		// wheel settles.
		if(mType != ProgressWheel.PROGRESS_TYPE.SKIN_SUITABLE) {
			postDelayed(showHiddenContent, 2000);
		}
	}
	
	private void showHiddenContent() {
		mHiddenContent.setVisibility(View.VISIBLE);
		mHiddenContent.startAnimation(scaleOpenAnimation);
	}
	
	private void hideHiddenContent() {
		mSkinTestPromot.setVisibility(View.GONE);
		mHiddenContent.startAnimation(scaleCloseAnimation);
	}
	
	public void reset() {
		mHiddenContent.setVisibility(View.GONE);
		mSkinTestPromot.setVisibility(View.GONE);
		mGoCommentLayout.setVisibility(View.GONE);
		if(null != mProgressWheel) {
			mProgressWheel.resetCount();
		}
		// Removing the callback keeps a reveal queued by an earlier result from appearing over a
		// new one.
		removeCallbacks(showHiddenContent);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs when the open animation ends: SKIN_TEST offers the skin test, NO_COMMENT offers
		// commenting, and any other type changes nothing.
		switch(mType) {
			case SKIN_TEST:
				mSkinTestPromot.setVisibility(View.VISIBLE);
				mGoCommentLayout.setVisibility(View.GONE);
				break;
			case NO_COMMENT:
				mSkinTestPromot.setVisibility(View.GONE);
				mGoCommentLayout.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

	/**
	 * 根据产品详细显示进度轮
	 * @param model
	 */
	public void setBarcodeResult(ProductDoBarcodeModel model) {
		// The rate is passed on as a percentage and ProgressWheel turns it into degrees, so 50
		// becomes 180. A null rate leaves 0, which still overshoots to 10% before settling back.
		String rate = model.suitableRate;
		int degree = 0;  //此处可取整数，后面交给动画处理，不用转为角度
		if(null != rate) {
			degree = ViewUtil.parseRoundedInt(rate);
		}
		LogUtils2.log(this, "----------------------the progress = " + degree);
		// No-comment results hide the count and never draw the shadow.
		if(model.isNoComment) {
			mType = ProgressWheel.PROGRESS_TYPE.NO_COMMENT;
			mCommentNumber.setVisibility(View.GONE);
			mCommentType.setVisibility(View.VISIBLE);
			mCommentType.setText("没有人评论");
			setProgress(degree, false);
		}else {
			mCommentNumber.setVisibility(View.VISIBLE);
			mCommentType.setVisibility(View.VISIBLE);
			// Only this branch draws the shadow and labels the count as coming from similar
			// people.
			if (model.isSuitableRate) {
				mType = ProgressWheel.PROGRESS_TYPE.SKIN_SUITABLE;
				mCommentNumber.setText(model.commentNum + "相似人评");
				mCommentType.setText("适合度");
				setProgress(degree, true);
			} else {
				// Without a stored skin test the type becomes SKIN_TEST, so the panel later opens
				// with the skin-test prompt; with one it becomes SKIN_SUITABLE and no panel
				// follows.
				boolean hasTestSkin = PreferenceStore.getInstance(getContext().getApplicationContext()).isTestSkin();
				if(!hasTestSkin) {
					mType = ProgressWheel.PROGRESS_TYPE.SKIN_TEST;
				}else {
					mType = ProgressWheel.PROGRESS_TYPE.SKIN_SUITABLE;
				}
				mCommentNumber.setText(model.commentNum + "人评");
				mCommentType.setText("好评度");
				setProgress(degree, false);
			}
		}
	}
	
}
