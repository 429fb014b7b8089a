/*
 * Wires the other-user profile fragment's fields to views in its layout and attaches its click
 * handlers. The constructor looks up every view by id and fails if any is missing or of the wrong
 * type. It sets listeners on the more image and the back view that forward to the fragment's
 * onMoreClick, onLongMoreClick and onBackClick. Those two views are also kept here so unbind can
 * detach their listeners after nulling every bound field; calling unbind twice throws.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TabIndicatorView;
import com.garrofen.mocha.widget.UserHeadView;

public class OtherProfileFragment_ViewBinding<T extends OtherProfileFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click and long-click listeners set on the more image.
   */
  private View moreImgView;

  /**
   * Held only so unbind can remove the click listener set on the back view.
   */
  private View backView;

  @UiThread
  public OtherProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.other_profile_appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.other_profile_collapsing_toolbar, "field 'mToolBarLayout'", CollapsingToolbarLayout.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.other_profile_img_background, "field 'mBackground'", ImageView.class);
    target.mToolbarName = Utils.findRequiredViewAsType(source, R.id.other_profile_txt_toolbar_name, "field 'mToolbarName'", TextView.class);
    target.mToolbarFollowTxt = Utils.findRequiredViewAsType(source, R.id.other_profile_toolbar_follow_button, "field 'mToolbarFollowTxt'", TextView.class);
    View view;
    // One lookup serves the field and both listeners; the description names all three uses so a
    // missing view's error message lists them.
    view = Utils.findRequiredView(source, R.id.other_profile_toolbar_image_more, "field 'mToolbarMoreImg', method 'onMoreClick', and method 'onLongMoreClick'");
    // castView checks that the found view is an ImageView before storing it in the field.
    target.mToolbarMoreImg = Utils.castView(view, R.id.other_profile_toolbar_image_more, "field 'mToolbarMoreImg'", ImageView.class);
    moreImgView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // has been taken.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The fragment's return value is passed through, so true marks the long press as consumed.
        return target.onLongMoreClick(v);
      }
    });
    // The back view reuses the local variable, and its reference is saved in backView for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'mImgBack' and method 'onBackClick'");
    target.mImgBack = Utils.castView(view, R.id.back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.mToolHeaderView = Utils.findRequiredViewAsType(source, R.id.other_profile_cimg_head_view, "field 'mToolHeaderView'", UserHeadView.class);
    target.mToolHeaderName = Utils.findRequiredViewAsType(source, R.id.other_profile_txt_name, "field 'mToolHeaderName'", TextView.class);
    // findRequiredView without a type argument stores the plain View, so no type check is made for
    // this field or the other untyped lookups below.
    target.mToolHeaderFollowTxt = Utils.findRequiredView(source, R.id.other_profile_img_follow, "field 'mToolHeaderFollowTxt'");
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.follow_txt, "field 'mFollowTxt'", TextView.class);
    target.mFollowImg = Utils.findRequiredViewAsType(source, R.id.follow_img, "field 'mFollowImg'", ImageView.class);
    target.mToolHeaderFollowCount = Utils.findRequiredViewAsType(source, R.id.other_profile_txt_follow_count, "field 'mToolHeaderFollowCount'", TextView.class);
    target.mToolHeaderFans = Utils.findRequiredViewAsType(source, R.id.other_profile_txt_fans, "field 'mToolHeaderFans'", TextView.class);
    target.mToolHeaderSignature = Utils.findRequiredViewAsType(source, R.id.other_profile_txt_signature, "field 'mToolHeaderSignature'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.other_profile_tablayout, "field 'mTabLayout'", TabIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.other_profile_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAchieveRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_achieve_recyclerview, "field 'mAchieveRecyclerView'", RecyclerView.class);
    target.mAchieveLayout = Utils.findRequiredView(source, R.id.other_profile_achieve_layout, "field 'mAchieveLayout'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.other_bottom_line, "field 'mBottomLine'");
    target.mNoneLayout = Utils.findRequiredView(source, R.id.other_profile_none, "field 'mNoneLayout'");
    target.mBlockedTexts = Utils.findRequiredViewAsType(source, R.id.blocked_texts, "field 'mBlockedTexts'", TextView.class);
    target.mMessageBtn = Utils.findRequiredView(source, R.id.other_profile_message, "field 'mMessageBtn'");
    target.mMessageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'mMessageImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so a second unbind fails here instead of touching views
    // that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppbar = null;
    target.mToolBarLayout = null;
    target.mBackground = null;
    target.mToolbarName = null;
    target.mToolbarFollowTxt = null;
    target.mToolbarMoreImg = null;
    target.mImgBack = null;
    target.mToolHeaderView = null;
    target.mToolHeaderName = null;
    target.mToolHeaderFollowTxt = null;
    target.mFollowTxt = null;
    target.mFollowImg = null;
    target.mToolHeaderFollowCount = null;
    target.mToolHeaderFans = null;
    target.mToolHeaderSignature = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAchieveRecyclerView = null;
    target.mAchieveLayout = null;
    target.mBottomLine = null;
    target.mNoneLayout = null;
    target.mBlockedTexts = null;
    target.mMessageBtn = null;
    target.mMessageImg = null;

    // Listeners are removed before the saved views are nulled, since moreImgView and backView are
    // needed for the removal; this drops the listeners' hold on the fragment.
    moreImgView.setOnClickListener(null);
    moreImgView.setOnLongClickListener(null);
    moreImgView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Nulling target last marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
