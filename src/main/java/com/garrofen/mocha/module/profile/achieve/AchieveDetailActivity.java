/*
 * Shows the signed-in user's achievement detail for one group tag. The activity is started with a
 * group tag id, requests achievement info for that uid and tag, and fills an arc view and two
 * flip-card faces from the reply. The current face (level image, rank, target text) and the other
 * face (locking image, next-score text, jump link) are swapped by Y-axis flip animations. The arc
 * view calls back through its progress listener to trigger the swaps, and mIsTopLevel, set once
 * data arrives, decides which flip each callback plays.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.community.AchieveDetailModel;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.achieve.AchieveArcVG;

public class AchieveDetailActivity extends BaseInitActivity implements AchieveArcVG.ArcProgressListener {
    private static final String EXTRA_GROUP_TAG_ID = "group_tag_id";
    @BindView(com.alibaba.mobileim.R.id.title_bar)TitleBar mTitleBar;
    @BindView(R.id.achieve_txt_score_rank)TextView mScoreRank;//成就排名
    @BindView(R.id.achieve_to_next)TextView mToNextScore;
    @BindView(R.id.achieve_img_level_icon)SimpleDraweeView mCurrentAchieveImg;
    @BindView(R.id.achieve_locking)SimpleDraweeView mAchieveLockingImg;
    @BindView(R.id.locking_txt)TextView mLockingTxt;
    @BindView(R.id.achieve_txt_jump)TextView mJumpTxt;
    @BindView(R.id.achieve_score_to)TextView mScoreTo;
    @BindView(R.id.arc_view)AchieveArcVG mAchieveArcView;

    private MyImageLoader mImageLoader;
    private AccelerateInterpolator mAccelerateInterpolator;
    private int mGroupTagId;
    private int mImageSize;
    /**
     * Set to true when the reply carries a lastAchieve and only ever set to true here. It makes
     * updateUI fill the other face from lastAchieve instead of nextAchieve, and it swaps which
     * flip shouldShowNext and shouldShowCurrent run.
     */
    private boolean mIsTopLevel;

    /**
     * The group tag id travels as an int extra; initData reads it back with 0 as the default when
     * absent.
     */
    public static void startActivity(Context context, int groupTagId) {
        Intent intent = new Intent(context, AchieveDetailActivity.class);
        intent.putExtra(EXTRA_GROUP_TAG_ID, groupTagId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.achieve_activity_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The request in loadData sends mGroupTagId, which initData fills from the intent.
        loadData();
    }

    @Override
    public void initData(Bundle bundle) {
        mGroupTagId = this.getIntent().getIntExtra(EXTRA_GROUP_TAG_ID, 0);
        mImageLoader = MyImageLoader.getInstance(mContext);
        // 152 dp converted to pixels, used only as the resize target for the last-level image in
        // updateUI.
        mImageSize = ViewUtil.dpToPx(mContext, 152);
        mAccelerateInterpolator = new AccelerateInterpolator();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

        // Registers this activity for shouldShowNext and shouldShowCurrent; onDestroy removes the
        // registration.
        mAchieveArcView.setArcProgressListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Passes this activity as the callback, so the reply arrives in onTaskSuccess.
        ApiManager.getInstance(mContext).getAchieveInfo(mAuthManager.getUid(), mGroupTagId, this);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        // The result is cast without a type check, so the request must deliver an
        // AchieveDetailModel or null; null leaves the screen unfilled.
        AchieveDetailModel achieveDetailModel = (AchieveDetailModel) result;
        if (achieveDetailModel != null) {
            if (achieveDetailModel.lastAchieve != null) {
                mIsTopLevel = true;
            }
            // The arc view gets the model and the user's photo URL before the texts are filled,
            // and only then is told to start its light movement.
            mAchieveArcView.setAchieveInfo(achieveDetailModel, mAuthManager.getUserModel().photoURL, mIsTopLevel);
            updateUI(achieveDetailModel);
            mAchieveArcView.setImmediateLightMove();
        }

    }

    /**
     * The current face is filled only when curAchieve exists. Level 0 shows a first-join text when
     * fromType is 1 and a first-publish text otherwise; any other level shows the group name with
     * the score. The other face uses lastAchieve's image and rank when mIsTopLevel, otherwise
     * nextAchieve's image and score when it exists, and otherwise stays as laid out.
     */
    private void updateUI(AchieveDetailModel achieveDetailModel) {
        if (achieveDetailModel.curAchieve != null) {
            mImageLoader.loadWithScaleType(mCurrentAchieveImg, achieveDetailModel.curAchieve.picURL, ScalingUtils.ScaleType.CENTER_INSIDE);
            mScoreRank.setText(String.format(getString(R.string.achieve_rank), achieveDetailModel.curAchieve.rank));
            if (achieveDetailModel.curAchieve.level == 0) {
                if (achieveDetailModel.curAchieve.fromType == 1) {
                    mScoreTo.setText(String.format(getString(R.string.first_join_with_condition), achieveDetailModel.curAchieve.groupTagName));
                } else {
                    mScoreTo.setText(String.format(getString(R.string.first_publish_wih_condition), achieveDetailModel.curAchieve.groupTagName));
                }
            } else {
                mScoreTo.setText(String.format(getString(R.string.achieve_to), achieveDetailModel.curAchieve.groupTagName,
                        achieveDetailModel.curAchieve.achieveScore));
            }
        }
        if (mIsTopLevel) {
            // Loaded resized to mImageSize, unlike the other images, which are loaded with a
            // CENTER_INSIDE scale type.
            mImageLoader.loadResized(mAchieveLockingImg, achieveDetailModel.lastAchieve.picURL, mImageSize);
            mToNextScore.setText(String.format(getString(R.string.achieve_rank), achieveDetailModel.lastAchieve.rank));
        } else if (achieveDetailModel.nextAchieve != null) {
            mImageLoader.loadWithScaleType(mAchieveLockingImg, achieveDetailModel.nextAchieve.picURL, ScalingUtils.ScaleType.CENTER_INSIDE);
            mToNextScore.setText(String.format(getString(R.string.achieve_to_next),achieveDetailModel.curAchieve.groupTagName,
                    achieveDetailModel.nextAchieve.achieveScore));
        }
    }

    private void doResetAnim() {
        // Used as degrees of rotationY, so 180 turns a view fully around.
        float halfWidth = 180;

        // Kept in its own variable so the update listener below can attach to it; its progress
        // drives every visibility change in this flip.
        ObjectAnimator lockImgRotateAnim = ObjectAnimator.ofFloat(mAchieveLockingImg, "rotationY", 0.0f, halfWidth);
        AnimatorSet animatorSet = new AnimatorSet();
        // The locking image, next-score text and jump text turn away from 0 to 180 degrees, with
        // the lock text going only to 90, edge-on. The current image, rank and target text turn in
        // from -180 to 0.
        animatorSet.playTogether(lockImgRotateAnim,
                ObjectAnimator.ofFloat(mCurrentAchieveImg, "rotationY", -halfWidth, 0.0f),
                ObjectAnimator.ofFloat(mToNextScore, "rotationY", 0.0f, halfWidth),
                ObjectAnimator.ofFloat(mScoreRank, "rotationY", -halfWidth, 0.0f),
                ObjectAnimator.ofFloat(mScoreTo, "rotationY", -halfWidth, 0.0f),
                ObjectAnimator.ofFloat(mLockingTxt, "rotationY", 0.0f, 90),
                ObjectAnimator.ofFloat(mJumpTxt, "rotationY", 0.0f, 180));
        animatorSet.setInterpolator(mAccelerateInterpolator);
        animatorSet.setDuration(540);
        lockImgRotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The set's accelerate interpolator is applied before this fraction is reported.
                // At 0.5 the locking image is at 0.5 × 180 = 90 degrees, edge-on, so swapping
                // visibility there cannot be seen.
                float value = animation.getAnimatedFraction();
                // Each block tests the visibility it is about to change, so it runs once per flip
                // even though updates arrive every frame.
                if (value > 0.5f && mAchieveLockingImg.getVisibility() ==  View.VISIBLE) {
                    mAchieveLockingImg.setVisibility(View.INVISIBLE);
                    mToNextScore.setVisibility(View.GONE);
                    mJumpTxt.setVisibility(View.GONE);
                }
                // At fraction 0.8 the incoming current image is at -180 + 0.8 × 180 = -36 degrees.
                // The lock text is hidden only below the top level.
                if (value > 0.8f && mCurrentAchieveImg.getVisibility() == View.GONE) {
                    mCurrentAchieveImg.setVisibility(View.VISIBLE);
                    mScoreRank.setVisibility(View.VISIBLE);
                    mScoreTo.setVisibility(View.VISIBLE);
                    if (!mIsTopLevel) mLockingTxt.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
    }

    private void doResetAnim2() {
        float halfWidth = 180;

        ObjectAnimator lockImgRotateAnim = ObjectAnimator.ofFloat(mCurrentAchieveImg, "rotationY", 0.0f, -halfWidth);
        AnimatorSet animatorSet = new AnimatorSet();
        // These are the exact reverse of doResetAnim's angles: the current face turns away to -180
        // while the locking face, next-score and jump texts return from 180 to 0, and the lock
        // text returns from 90.
        animatorSet.playTogether(lockImgRotateAnim,
                ObjectAnimator.ofFloat(mAchieveLockingImg, "rotationY", halfWidth, 0.0f),
                ObjectAnimator.ofFloat(mToNextScore, "rotationY", halfWidth, 0.0f),
                ObjectAnimator.ofFloat(mScoreRank, "rotationY", 0.0f, -halfWidth),
                ObjectAnimator.ofFloat(mScoreTo, "rotationY", 0.0f, -halfWidth),
                ObjectAnimator.ofFloat(mLockingTxt, "rotationY", 90, 0.0f),
                ObjectAnimator.ofFloat(mJumpTxt, "rotationY", 180, 0));
        animatorSet.setDuration(540);
        animatorSet.setInterpolator(mAccelerateInterpolator);
        lockImgRotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                if (value > 0.5f && mCurrentAchieveImg.getVisibility() ==  View.VISIBLE) {
                    mCurrentAchieveImg.setVisibility(View.GONE);
                    mScoreRank.setVisibility(View.GONE);
                    mScoreTo.setVisibility(View.GONE);
                }
                // Tests INVISIBLE because doResetAnim hides the locking image with INVISIBLE
                // rather than GONE.
                if (value > 0.8f && mAchieveLockingImg.getVisibility() == View.INVISIBLE) {
                    mAchieveLockingImg.setVisibility(View.VISIBLE);
                    mToNextScore.setVisibility(View.VISIBLE);
                    mJumpTxt.setVisibility(View.VISIBLE);
                    // Below the top level the returning locking image is dimmed to 65% opacity and
                    // the lock text is shown.
                    if (!mIsTopLevel) {
                        mAchieveLockingImg.setAlpha(0.65f);
                        mLockingTxt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        animatorSet.start();
    }

    @OnClick(R.id.achieve_txt_score_rank)
    void onClickRank() {
        mAchieveArcView.setMove();
    }

    @OnClick(R.id.achieve_txt_jump)
    void onClickJump(View view) {
        // Opens a fixed page through BrowserActivity, using the tapped view's context.
        BrowserActivity.openUrl("https://h5.app.example/app/MClub/view/yanzhifen.html", false, view.getContext());
    }

    /**
     * At the top level, showing the next side flips the current face in (doResetAnim); otherwise
     * it flips the locking face in (doResetAnim2). shouldShowCurrent uses the opposite pairing.
     */
    @Override
    public void shouldShowNext() {
        if (mIsTopLevel) {
            doResetAnim();
        } else {
            doResetAnim2();
        }
    }

    @Override
    public void shouldShowCurrent() {
        if (mIsTopLevel) {
            doResetAnim2();
        } else {
            doResetAnim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the arc view. The null check covers a field already cleared
        // by unbinding.
        if (mAchieveArcView != null) mAchieveArcView.removeProgressListener();
    }
}
