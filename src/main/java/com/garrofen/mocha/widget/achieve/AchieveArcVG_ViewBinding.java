/*
 * Connects an AchieveArcVG's view fields and two click handlers to the views of its inflated
 * layout, following ButterKnife's Unbinder contract. The constructor looks up each view by id and
 * throws if a required one is missing. It also keeps the two clickable views so that unbind can
 * detach their listeners. unbind nulls every field it set plus the target, so a second call
 * throws.
 */
package com.garrofen.mocha.widget.achieve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class AchieveArcVG_ViewBinding<T extends AchieveArcVG> implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  protected T target;

  private View lockingLevelRightView;

  private View lockingLevelLeftView;

  @UiThread
  public AchieveArcVG_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A failed lookup throws IllegalStateException whose message includes the quoted field
    // description.
    target.mCurveLeft = Utils.findRequiredView(source, R.id.curve_left, "field 'mCurveLeft'");
    target.mCurveRight = Utils.findRequiredView(source, R.id.curve_right, "field 'mCurveRight'");
    target.mHaloView = Utils.findRequiredView(source, R.id.halo, "field 'mHaloView'");
    // This variant also casts the found view to the given class.
    target.mCurrentLevelTxt = Utils.findRequiredViewAsType(source, R.id.current_level_txt, "field 'mCurrentLevelTxt'", TextView.class);
    target.mAchieveNext = Utils.findRequiredViewAsType(source, R.id.achieve_next_txt, "field 'mAchieveNext'", TextView.class);
    target.mCurrentScore = Utils.findRequiredViewAsType(source, R.id.achieve_detail_score, "field 'mCurrentScore'", TextView.class);
    target.mRippleContainer = Utils.findRequiredViewAsType(source, R.id.fl_ripple_container, "field 'mRippleContainer'", FrameLayout.class);
    target.mAchieveCategory = Utils.findRequiredViewAsType(source, R.id.achieve_detail_txt_score, "field 'mAchieveCategory'", TextView.class);
    target.mCurrentLevel = Utils.findRequiredViewAsType(source, R.id.current_level_left, "field 'mCurrentLevel'", SimpleDraweeView.class);
    // The view is looked up once as a plain View so that the same instance gets both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.locking_level_right, "field 'mAchieveLocking' and method 'onclickAchieveLocking'");
    target.mAchieveLocking = Utils.castView(view, R.id.locking_level_right, "field 'mAchieveLocking'", SimpleDraweeView.class);
    lockingLevelRightView = view;
    // The debouncing listener filters rapid repeated clicks before calling the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickAchieveLocking();
      }
    });
    view = Utils.findRequiredView(source, R.id.locking_level_left, "field 'mLockingLevelLeft' and method 'onClickLockingLeft'");
    target.mLockingLevelLeft = Utils.castView(view, R.id.locking_level_left, "field 'mLockingLevelLeft'", SimpleDraweeView.class);
    lockingLevelLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLockingLeft();
      }
    });
    target.mTopLevelIcon = Utils.findRequiredViewAsType(source, R.id.top_level_icon, "field 'mTopLevelIcon'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here because target was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCurveLeft = null;
    target.mCurveRight = null;
    target.mHaloView = null;
    target.mCurrentLevelTxt = null;
    target.mAchieveNext = null;
    target.mCurrentScore = null;
    target.mRippleContainer = null;
    target.mAchieveCategory = null;
    target.mCurrentLevel = null;
    target.mAchieveLocking = null;
    target.mLockingLevelLeft = null;
    target.mTopLevelIcon = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding onto
    // it after unbind.
    lockingLevelRightView.setOnClickListener(null);
    lockingLevelRightView = null;
    lockingLevelLeftView.setOnClickListener(null);
    lockingLevelLeftView = null;

    this.target = null;
  }
}
