/*
 * Draws an achievement progress arc: a current-level badge sits on the left anchor point and a
 * locked next-level badge sits on the right anchor point, joined by quadratic curves. onLayout
 * fixes the anchor points once from the two curve views. onDraw rebuilds three paths from those
 * points, and each path feeds a PathMeasure that the animators sample through the shared
 * mCurrentPosition buffer. A looping halo runs along one curve and then fires ripples at the right
 * badge. Taps on the badges move the current icon forward or back along the arc and report
 * progress through ArcProgressListener.
 */
package com.garrofen.mocha.widget.achieve;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.AchieveDetailModel;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AchieveArcVG extends RelativeLayout {
    private Path mAchievePath;
    private Path mBackPath;
    private Path mCurvePath;
    private PathMeasure mPathMeasure;
    private PathMeasure mBackPathMeasure;
    private PathMeasure mAchievePathMeasure;
    /**
     * Cached lengths of the three measured paths. Zero means not yet measured, so each animation
     * re-reads the length on every call until a non-empty path has been measured once.
     */
    private float mPathLength;
    private float mAchievePathLength;
    private float mBackLength;
    /**
     * Shared x/y output buffer for every getPosTan call. The halo, forward and reverse animators
     * all write into it and read it back straight away in the same update.
     */
    private float[] mCurrentPosition;
    /**
     * Offsets in pixels added to the halo curve's control point. At a density of 2 they are 90 and
     * 40 px.
     */
    private int mControlOffsetX;
    private int mControlOffsetY;
    private Point mStartPoint;
    private Point mEndPoint;
    private Point mSecondStartPoint;
    private Paint mPaint;
    private List<AnimatorSet> mAnimSetList;
    private AccelerateDecelerateInterpolator mAccDecInterpolator;

    /**
     * Target size in pixels passed to loadResized for the badge images, 60dp.
     */
    private int mScaleLockingImg;
    @BindView(R.id.current_level_txt) TextView mCurrentLevelTxt;
    @BindView(R.id.achieve_next_txt) TextView mAchieveNext;
    @BindView(R.id.achieve_detail_txt_score) TextView mAchieveCategory;
    @BindView(R.id.achieve_detail_score) TextView mCurrentScore;
    @BindView(R.id.current_level_left) SimpleDraweeView mCurrentLevel;
    @BindView(R.id.locking_level_left) SimpleDraweeView mLockingLevelLeft;
    @BindView(R.id.locking_level_right) SimpleDraweeView mAchieveLocking;
    @BindView(R.id.fl_ripple_container) FrameLayout mRippleContainer;
    @BindView(R.id.curve_left) View mCurveLeft;
    @BindView(R.id.curve_right) View mCurveRight;
    @BindView(R.id.halo) View mHaloView;
    @BindView(R.id.top_level_icon) SimpleDraweeView mTopLevelIcon;
    /**
     * Measured size of mCurrentLevel, cached in onSizeChanged and used to centre it on a path
     * point.
     */
    private int mCurrentLevelW;
    private int mCurrentLevelH;
    /**
     * One-shot flag. The top-level icon is placed on the end point during the first layout after
     * mIsTopLevel is true, and not again.
     */
    private boolean mShouldLocateIcon;
    private boolean mIsTopLevel;
    private boolean mIsFirstLoad = true;
    /**
     * Set when the right badge is tapped. It stops the halo loop, and nothing in this class sets
     * it back to false.
     */
    private boolean mShouldHideLight;
    /**
     * Flags that ensure each threshold step runs only once per icon run. The forward and reverse
     * runs use the same two flags, and each run's end clears both.
     */
    private boolean mIsLockingSmall;
    private boolean mIsShrinking;

    private ArcProgressListener mListener;
    private MyImageLoader mImageLoader;

    public AchieveArcVG(Context context) {
        this(context, null);
    }

    public AchieveArcVG(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AchieveArcVG(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //让ViewGroup也调用自身的onDraw方法
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        // The layout must be inflated and bound first, because build() below adds ripple views to
        // mRippleContainer.
        ButterKnife.bind(this, View.inflate(context, R.layout.achieve_arc_view_layout, this));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10f);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorSendName));
        mAchievePath = new Path();
        mCurvePath = new Path();
        mPathMeasure = new PathMeasure();
        mAchievePathMeasure = new PathMeasure();
        mBackPath = new Path();
        mBackPathMeasure = new PathMeasure();
        mCurrentPosition = new float[2];
        mControlOffsetX = ViewUtil.dpToPx(getContext(), 45f);
        mControlOffsetY = ViewUtil.dpToPx(getContext(), 20f);
        mScaleLockingImg = ViewUtil.dpToPx(getContext(), 60f);
        mShouldLocateIcon = true;
        mImageLoader = MyImageLoader.getInstance(getContext());
        mAccDecInterpolator = new AccelerateDecelerateInterpolator();
        build();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // During a layout pass onSizeChanged runs before onLayout, so the size cached here is
        // ready for the centring in onLayout.
        mCurrentLevelW = mCurrentLevel.getMeasuredWidth();
        mCurrentLevelH = mCurrentLevel.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only on the first layout. The anchor points are the top-right corners of the two
        // curve views, and each child is centred on them by subtracting half its measured size.
        // For example, a 60px badge on x=300 goes to x=270.
        if (mIsFirstLoad) {
            mStartPoint = new Point(0, mCurveRight.getBottom());
            mEndPoint = new Point(mCurveRight.getRight(), mCurveRight.getTop());
            mSecondStartPoint = new Point(mCurveLeft.getRight(), mCurveLeft.getTop());
            mCurrentLevel.setX(mSecondStartPoint.x - mCurrentLevelW / 2);
            mCurrentLevel.setY(mSecondStartPoint.y - mCurrentLevelH / 2);
            mAchieveLocking.setX(mEndPoint.x - mAchieveLocking.getMeasuredWidth() / 2);
            mAchieveLocking.setY(mEndPoint.y - mAchieveLocking.getMeasuredHeight() / 2);
            mLockingLevelLeft.setX(mSecondStartPoint.x - mLockingLevelLeft.getMeasuredWidth() / 2);
            mLockingLevelLeft.setY(mSecondStartPoint.y - mLockingLevelLeft.getMeasuredHeight() / 2);
            // Puts the next-level label's left edge level with the right badge's left edge, just
            // below that badge.
            mAchieveNext.setX(mEndPoint.x - mAchieveLocking.getMeasuredWidth() / 2);
            mAchieveNext.setY(mAchieveLocking.getBottom());
            mRippleContainer.setX(mEndPoint.x - mRippleContainer.getMeasuredWidth() / 2);
            mRippleContainer.setY(mEndPoint.y - mRippleContainer.getMeasuredHeight() / 2);
            mCurrentLevelTxt.setX(mSecondStartPoint.x - mCurrentLevelTxt.getMeasuredWidth() / 2);
            mCurrentLevelTxt.setY(mSecondStartPoint.y + ViewUtil.dpToPx(getContext(), 30f));
            mIsFirstLoad = false;
        }

        // For the top level, the top-level icon replaces the right badge on the end point. The
        // label's y is end.y plus half the icon height plus 10; with end.y=150 and a 60px icon
        // that gives 190.
        if (mIsTopLevel && mShouldLocateIcon) {
            mTopLevelIcon.setX(mEndPoint.x - mTopLevelIcon.getMeasuredWidth() / 2);
            mTopLevelIcon.setY(mEndPoint.y - mTopLevelIcon.getMeasuredHeight() / 2);
            mAchieveNext.setX(mEndPoint.x - mTopLevelIcon.getMeasuredWidth() / 2);
            mAchieveNext.setY(mEndPoint.y +
                    mTopLevelIcon.getMeasuredHeight() / 2 + 10);
            mShouldLocateIcon = false;
        }
    }

    /** 当需要绘制时，调用invalidate()后，会调用到onDraw方法 */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is painted here. The paths are rebuilt from the layout points and bound to their
        // PathMeasures. The halo curve is built only when not at top level, which matches
        // setLightMove starting the halo only then.
        if (!mIsTopLevel) {
            mCurvePath.moveTo(mSecondStartPoint.x, mSecondStartPoint.y);
            mCurvePath.quadTo(mControlOffsetX + mSecondStartPoint.x, mControlOffsetY + mEndPoint.y,
                    mEndPoint.x, mEndPoint.y);
            mPathMeasure.setPath(mCurvePath, false);
        }
        mAchievePath.moveTo(mSecondStartPoint.x, mSecondStartPoint.y);
        // The forward and back curves use fixed pixel control offsets. With start (100,400) and
        // end (500,150), the forward control point is (170,200) and the back control point is
        // (175,205).
        mAchievePath.quadTo(mSecondStartPoint.x + 70, mEndPoint.y + 50, mEndPoint.x, mEndPoint.y);
        mAchievePathMeasure.setPath(mAchievePath, false);

        mBackPath.moveTo(mEndPoint.x, mEndPoint.y);
        mBackPath.quadTo(mSecondStartPoint.x + 75, mEndPoint.y + 55, mSecondStartPoint.x, mSecondStartPoint.y);
        mBackPathMeasure.setPath(mBackPath, false);
    }

    /** 移动点 */
    public void setMove() {
        // Length is measured once. If setMove runs before any onDraw has built the curve, the
        // length is 0, the halo stays at the start, and the next call measures again.
        if (mPathLength == 0) {
            mPathLength = mPathMeasure.getLength();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, mPathLength);
        animator.setDuration(1000);
        animator.setInterpolator(mAccDecInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float)valueAnimator.getAnimatedValue();
                float tempValue = valueAnimator.getAnimatedFraction();
                // Halo alpha rises, then falls. At fraction 0.2 it is 0.7, at 0.69 it is 1.19, at
                // 0.7 it drops to 0.5, and at 1.0 it ends at 0.2.
                if (tempValue < 0.7f) {
                    mHaloView.setAlpha(0.5f + tempValue);
                } else {
                    mHaloView.setAlpha(1.2f - tempValue);
                }
                /** 将mPathMeasure中的位置信息传入mCurrentPosition */
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                mHaloView.setX(mCurrentPosition[0] - mHaloView.getMeasuredWidth() / 2);
                mHaloView.setY(mCurrentPosition[1] - mHaloView.getMeasuredHeight() / 2);
                // Clearing the path makes the next onDraw build a single fresh curve instead of
                // appending another one to it.
                mCurvePath.rewind();
            }
        });
        animator.start();
        // When the 1000ms halo pass ends, the ripple sets around the right badge start.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setLianyi();
            }
        });
    }

    public void setIconMove() {
        // Moves the current-level icon, or the top-level icon, from the left anchor to the right
        // anchor over 620ms.
        if (mAchievePathLength == 0) {
            mAchievePathLength = mAchievePathMeasure.getLength();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, mAchievePathLength);
        animator.setDuration(620);
        animator.setInterpolator(mAccDecInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float)valueAnimator.getAnimatedValue();
                float tempValue = valueAnimator.getAnimatedFraction();
                mAchievePathMeasure.getPosTan(value, mCurrentPosition, null);
                if (mIsTopLevel) {
                    mTopLevelIcon.setX(mCurrentPosition[0] - mTopLevelIcon.getMeasuredWidth() / 2);
                    mTopLevelIcon.setY(mCurrentPosition[1] - mTopLevelIcon.getMeasuredHeight() / 2);
                } else {
                    mCurrentLevel.setX(mCurrentPosition[0] - mCurrentLevelW / 2);
                    mCurrentLevel.setY(mCurrentPosition[1] - mCurrentLevelH / 2);
                }
                mAchievePath.rewind();
                // Past 10% of the run, the left badge scales in behind the moving icon.
                if (tempValue > 0.1f && !mIsLockingSmall) {
                    doScaleInAnim();
                    mIsLockingSmall = true;
                }
                // Past 50% of the run, the right badge shrinks away and the listener is told to
                // show the next level, once per run.
                if (tempValue > 0.5f && !mIsShrinking) {
                    doShrinkAnim();
                    mIsShrinking = true;
                    if (mListener != null) {
                        mListener.shouldShowNext();
                    }
                }

            }
        });
        animator.start();
        // Clears both threshold flags so the next run, in either direction, can fire its steps
        // again.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsLockingSmall = false;
                mIsShrinking = false;
            }
        });
    }

    public void setReverseIconMove() {
        if (mBackLength == 0) {
            mBackLength = mBackPathMeasure.getLength();
        }
        // Runs from the back path's length down to 0, so the icon travels from the right anchor to
        // the left anchor. Positions are sampled from mAchievePathMeasure.
        ValueAnimator animator = ValueAnimator.ofFloat(mBackLength, 0f);
        animator.setDuration(620);
        animator.setInterpolator(mAccDecInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float)valueAnimator.getAnimatedValue();
                float tempValue = valueAnimator.getAnimatedFraction();
                /** 将mAchievePathMeasure中的位置信息传入mCurrentPosition */
                mAchievePathMeasure.getPosTan(value, mCurrentPosition, null);
                if (mIsTopLevel) {
                    mTopLevelIcon.setX(mCurrentPosition[0] - mTopLevelIcon.getMeasuredWidth() / 2);
                    mTopLevelIcon.setY(mCurrentPosition[1] - mTopLevelIcon.getMeasuredHeight() / 2);
                } else {
                    mCurrentLevel.setX(mCurrentPosition[0] - mCurrentLevelW / 2);
                    mCurrentLevel.setY(mCurrentPosition[1] - mCurrentLevelH / 2);
                }
                mBackPath.rewind();
                // Past 10% of the run, the right badge grows back. At top level it is made visible
                // here, because setNextInfo leaves it INVISIBLE.
                if (tempValue > 0.1f && !mIsShrinking) {
                    doShrinkBackAnim();
                    mIsShrinking = true;

                    if (mIsTopLevel) {
                        mAchieveLocking.setVisibility(View.VISIBLE);
                    }
                }
                // Past 70% of the run, the left badge collapses and the listener is told to show
                // the current level.
                if (tempValue > 0.7f && !mIsLockingSmall) {
                    doScaleBackAnim();
                    mIsLockingSmall = true;
                    if (mListener != null) {
                        mListener.shouldShowCurrent();
                    }
                }
            }
        });
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsLockingSmall = false;
                mIsShrinking = false;
            }
        });
    }

    /**
     * Shrinks the right badge from full size to 0 over 250ms. Disabling it at the end stops taps
     * from reaching its click handler until doShrinkBackAnim re-enables it.
     */
    private void doShrinkAnim() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mAchieveLocking, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mAchieveLocking, "scaleY", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX,scaleY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAchieveLocking.setEnabled(false);
            }
        });
        set.setDuration(250);
        set.start();
    }

    /**
     * Grows the right badge from half size to full size over 250ms, then re-enables it so it can
     * start another forward run.
     */
    private void doShrinkBackAnim() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mAchieveLocking, "scaleX", 0.5f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mAchieveLocking, "scaleY", 0.5f, 1f);
        set.playTogether(animatorX, animatorY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAchieveLocking.setEnabled(true);
            }
        });
        set.setDuration(250);
        set.start();
    }

    @OnClick(R.id.locking_level_left)
    void onClickLockingLeft() {
        doScaleAnimLeftSmall();
    }

    @OnClick(R.id.locking_level_right)
    void onclickAchieveLocking() {
        // Tapping the right badge ends the halo loop for good, plays the bounce, and then starts
        // the forward run.
        mShouldHideLight = true;
        doScaleAnim();
    }

    /**
     * A 500ms bounce from 0.7 through 0.9 to 1. Its end listener is what starts setIconMove, so
     * the forward run always follows the bounce.
     */
    private void doScaleAnim() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mAchieveLocking, "scaleX", 0.7f, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mAchieveLocking, "scaleY", 0.7f, 0.9f, 1f);
        set.playTogether(scaleX, scaleY);
        set.setDuration(500);
        set.setInterpolator(new BounceInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setIconMove();
            }
        });
        set.start();
    }

    /**
     * Shows the left badge, scales it from 0.8 to 1, and fades it from 0.4 to 1 over 420ms. It is
     * then enabled so a tap can start the reverse run.
     */
    private void doScaleInAnim() {
        mLockingLevelLeft.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mLockingLevelLeft, "scaleX", 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mLockingLevelLeft, "scaleY", 0.8f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLockingLevelLeft, "alpha", 0.4f, 1f);
        set.playTogether(scaleX, scaleY, alpha);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLockingLevelLeft.setEnabled(true);
            }
        });
        set.setDuration(420);
        set.start();
    }

    /**
     * Collapses the left badge to scale 0 over 250ms and disables it, so no reverse run can start
     * until the next forward run.
     */
    private void doScaleBackAnim() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mLockingLevelLeft, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mLockingLevelLeft, "scaleY",1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLockingLevelLeft, "alpha", 0.4f, 1f);
        set.playTogether(scaleX, scaleY, alpha);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLockingLevelLeft.setEnabled(false);
            }
        });
        set.setDuration(250);
        set.start();
    }

    /**
     * Tapping the left badge plays a 500ms bounce from 0.7 to 1, and its end starts
     * setReverseIconMove.
     */
    private void doScaleAnimLeftSmall() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mLockingLevelLeft, "scaleX", 0.7f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mLockingLevelLeft, "scaleY", 0.7f, 1f);
        set.playTogether(scaleX, scaleY);
        set.setInterpolator(new BounceInterpolator());
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setReverseIconMove();
            }
        });
        set.start();
    }

    /**
     * Builds four ripple images in mRippleContainer with one animation set each. Every ring scales
     * through a wider band than the one before and fades to 0. The rings start at scale 0, so they
     * stay hidden until setLianyi runs.
     */
    private void build() {
        mAnimSetList = new ArrayList<>();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView iv1 = new ImageView(getContext());
        ImageView iv2 = new ImageView(getContext());
        ImageView iv3 = new ImageView(getContext());
        ImageView iv4 = new ImageView(getContext());
        generateView(params, iv1);
        generateView(params, iv2);
        generateView(params, iv3);
        generateView(params, iv4);
        AnimatorSet itemOneSet = new AnimatorSet();
        // The scale bands join end to end: 1 to 1.02, 1.02 to 1.09, 1.09 to 1.16, and 1.16 to
        // 1.18.
        final ObjectAnimator item1AnimX = ObjectAnimator.ofFloat(iv1, "ScaleX", 1f, 1.02f);
        final ObjectAnimator item1AnimY = ObjectAnimator.ofFloat(iv1, "ScaleY", 1f, 1.02f);
        final ObjectAnimator item1AnimAlpha = ObjectAnimator.ofFloat(iv1, "Alpha", 1f, 0.8f, 0f);
        itemOneSet.playTogether(item1AnimX,item1AnimY,item1AnimAlpha);
        itemOneSet.setDuration(660);
        itemOneSet.setInterpolator(mAccDecInterpolator);

        AnimatorSet itemTwoSet = new AnimatorSet();
        final ObjectAnimator item2AnimX = ObjectAnimator.ofFloat(iv2, "ScaleX", 1.02f, 1.09f);
        final ObjectAnimator item2AnimY = ObjectAnimator.ofFloat(iv2, "ScaleY", 1.02f, 1.09f);
        final ObjectAnimator item2AnimAlpha = ObjectAnimator.ofFloat(iv2, "Alpha", 0.3f, 0.5f, 0f);
        itemOneSet.setInterpolator(mAccDecInterpolator);
        itemTwoSet.playTogether(item2AnimX,item2AnimY,item2AnimAlpha);
        itemTwoSet.setDuration(660);
        // The second, third and fourth rings each start 80ms after setLianyi, so a ripple pass
        // lasts about 740ms.
        itemTwoSet.setStartDelay(80);

        AnimatorSet itemThreeSet = new AnimatorSet();
        final ObjectAnimator item3AnimX = ObjectAnimator.ofFloat(iv3, "ScaleX", 1.09f, 1.16f);
        final ObjectAnimator item3AnimY = ObjectAnimator.ofFloat(iv3, "ScaleY", 1.09f, 1.16f);
        final ObjectAnimator item3AnimAlpha = ObjectAnimator.ofFloat(iv3, "Alpha", 0.3f, 0.4f, 0f);
        itemOneSet.setInterpolator(mAccDecInterpolator);
        itemThreeSet.playTogether(item3AnimX,item3AnimY,item3AnimAlpha);
        itemThreeSet.setDuration(660);
        itemThreeSet.setStartDelay(80);

        AnimatorSet itemFourSet = new AnimatorSet();
        final ObjectAnimator item4AnimX = ObjectAnimator.ofFloat(iv4, "ScaleX", 1.16f, 1.18f);
        final ObjectAnimator item4AnimY = ObjectAnimator.ofFloat(iv4, "ScaleY", 1.16f, 1.18f);
        final ObjectAnimator item4AnimAlpha = ObjectAnimator.ofFloat(iv4, "Alpha", 0.2f, 0.15f, 0f);
        itemFourSet.setInterpolator(mAccDecInterpolator);
        itemFourSet.playTogether(item4AnimX,item4AnimY,item4AnimAlpha);
        itemFourSet.setDuration(660);
        itemFourSet.setStartDelay(80);
        mAnimSetList.add(itemOneSet);
        mAnimSetList.add(itemTwoSet);
        mAnimSetList.add(itemThreeSet);
        mAnimSetList.add(itemFourSet);
    }

    private void generateView(FrameLayout.LayoutParams params, ImageView imageView) {
        imageView.setImageResource(R.drawable.lianyi);
        imageView.setScaleX(0f);
        imageView.setScaleY(0f);
        mRippleContainer.addView(imageView,params);
    }

    /**
     * Starts all four ripple sets at once. Starting a set again restarts it from its first values.
     * If the list were null nothing would run, but build() always creates it during construction.
     */
    public void setLianyi() {
        if (mAnimSetList != null) {
            for (AnimatorSet animSet: mAnimSetList) {
                animSet.setInterpolator(mAccDecInterpolator);
                animSet.start();
            }
        }
    }

    public void setAchieveInfo(AchieveDetailModel achieveModel, String curumHeaderPic, boolean isTopLevel) {
        // The top-level flag is set before the info setters because setNextInfo branches on it.
        // onLayout and onDraw also read it.
        mIsTopLevel = isTopLevel;
        setCurrentInfo(achieveModel, curumHeaderPic);
        setNextInfo(achieveModel, curumHeaderPic);
    }

    /** 当前级别信息*/
    private void setCurrentInfo(AchieveDetailModel achieveModel, String curumHeaderPic) {
        AchieveModel curAchieveModel = achieveModel.curAchieve;
        if (curAchieveModel != null) {
            mCurrentScore.setText(String.valueOf(curAchieveModel.currentAchieveScore));
            mAchieveCategory.setText(String.format(getContext().getString(R.string.achieve_category_score), curAchieveModel.groupTagName));
            // When a previous achievement exists, the avatar is hidden and the previous badge is
            // shown on the left anchor. If curAchieve is null, neither the score nor the left side
            // is updated.
            if (achieveModel.lastAchieve != null) {
                mCurrentLevel.setVisibility(View.GONE);
                mLockingLevelLeft.setVisibility(View.VISIBLE);
                mCurrentLevelTxt.setText(achieveModel.lastAchieve.name);
                mImageLoader.loadResized(mLockingLevelLeft,achieveModel.lastAchieve.picURL,mScaleLockingImg);
                RelativeLayout.LayoutParams  params = (LayoutParams) mCurrentLevelTxt.getLayoutParams();
                // mSecondStartPoint is only set by the first onLayout, so this branch needs layout
                // to have happened before setAchieveInfo is called.
                params.leftMargin = mSecondStartPoint.x - mLockingLevelLeft.getMeasuredWidth() / 2;
                params.topMargin = mCurrentLevel.getBottom();
                mCurrentLevelTxt.setLayoutParams(params);
            } else {
                // With no previous achievement, the left side shows the current level's name and
                // the avatar. The current badge is loaded into the hidden left badge for later
                // runs.
                mCurrentLevelTxt.setText(curAchieveModel.name);
                mImageLoader.loadMicro(mCurrentLevel,curumHeaderPic);
                if (achieveModel.curAchieve != null) {
                    mImageLoader.loadResized(mLockingLevelLeft,achieveModel.curAchieve.picURL,mScaleLockingImg);
                }
            }
        }
    }

    /** 下一级别信息*/
    private void setNextInfo(AchieveDetailModel achieveModel, String curumHeaderPic) {
        // At top level the right badge is INVISIBLE, so it keeps its place but holds the current
        // badge until the reverse run shows it.
        if (mIsTopLevel) {
            // The top-level branch reads curAchieve without a null check, so it needs curAchieve
            // to be set.
            mAchieveNext.setText(achieveModel.curAchieve.name);
            mTopLevelIcon.setVisibility(View.VISIBLE);
            mAchieveLocking.setVisibility(View.INVISIBLE);
            mImageLoader.loadMicro(mTopLevelIcon, curumHeaderPic);
            mImageLoader.loadResized(mAchieveLocking,achieveModel.curAchieve.picURL,mScaleLockingImg);
        } else if (achieveModel.nextAchieve != null) {
            mAchieveNext.setText(achieveModel.nextAchieve.name);
            mImageLoader.loadResized(mAchieveLocking,achieveModel.nextAchieve.picURL,mScaleLockingImg);
        }
    }


    /**
     * One step of the halo loop: it runs a halo pass and posts itself again 2700ms later. The loop
     * ends when mShouldHideLight is set or removeProgressListener removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!mShouldHideLight) {
                setMove();
                setLightMove(2700);
            }
        }
    };
    public void setLightMove(long delay) {
        if (!mIsTopLevel && !mShouldHideLight) {
            // Posts only when not at top level and the light is not hidden, so the loop ends when
            // either condition fails.
            postDelayed(runnable,delay);
        }
    }

    /**
     * Starts a halo pass at once, then continues the loop with a first gap of 3500ms.
     */
    public void setImmediateLightMove() {
        if (!mIsTopLevel && !mShouldHideLight) {
            setMove();
            setLightMove(3500);
        }
    }

    public void setArcProgressListener(ArcProgressListener listener) {
        mListener = listener;
    }

    /**
     * Also removes any pending halo step, which stops the repeating loop.
     */
    public void removeProgressListener() {
        mListener = null;
        removeCallbacks(runnable);
    }

    /**
     * shouldShowNext fires at 50% of a forward run and shouldShowCurrent at 70% of a reverse run,
     * at most once each per run.
     */
    public interface ArcProgressListener {
        void shouldShowCurrent();
        void shouldShowNext();
    }

}
