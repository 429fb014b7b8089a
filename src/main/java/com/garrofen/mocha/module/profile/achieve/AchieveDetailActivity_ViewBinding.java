/*
 * Binds AchieveDetailActivity's views in ButterKnife's generated style. The constructor finds each
 * required view in source, casts it into the matching activity field, and attaches debounced click
 * handlers to the rank and jump texts. unbind reverses all of this once, and a second call throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.achieve.AchieveArcVG;

public class AchieveDetailActivity_ViewBinding<T extends AchieveDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; jumpView below serves the same purpose.
   */
  private View scoreRankView;

  private View jumpView;

  @UiThread
  public AchieveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This id comes from the R class imported from com.alibaba.mobileim, while every other id here
    // is qualified with the app's own R.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The description string goes into the exception thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, com.garrofen.mocha.R.id.achieve_txt_score_rank, "field 'mScoreRank' and method 'onClickRank'");
    target.mScoreRank = Utils.castView(view, com.garrofen.mocha.R.id.achieve_txt_score_rank, "field 'mScoreRank'", TextView.class);
    scoreRankView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClickRank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRank();
      }
    });
    target.mToNextScore = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.achieve_to_next, "field 'mToNextScore'", TextView.class);
    target.mCurrentAchieveImg = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.achieve_img_level_icon, "field 'mCurrentAchieveImg'", SimpleDraweeView.class);
    target.mAchieveLockingImg = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.achieve_locking, "field 'mAchieveLockingImg'", SimpleDraweeView.class);
    target.mLockingTxt = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.locking_txt, "field 'mLockingTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.garrofen.mocha.R.id.achieve_txt_jump, "field 'mJumpTxt' and method 'onClickJump'");
    target.mJumpTxt = Utils.castView(view, com.garrofen.mocha.R.id.achieve_txt_jump, "field 'mJumpTxt'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJump(p0);
      }
    });
    target.mScoreTo = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.achieve_score_to, "field 'mScoreTo'", TextView.class);
    target.mAchieveArcView = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.arc_view, "field 'mAchieveArcView'", AchieveArcVG.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mScoreRank = null;
    target.mToNextScore = null;
    target.mCurrentAchieveImg = null;
    target.mAchieveLockingImg = null;
    target.mLockingTxt = null;
    target.mJumpTxt = null;
    target.mScoreTo = null;
    target.mAchieveArcView = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the activity.
    scoreRankView.setOnClickListener(null);
    scoreRankView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;

    this.target = null;
  }
}
