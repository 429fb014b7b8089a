/*
 * Binds the title-bar back button, the tab layout and the view pager of the follow activity from
 * its content view, and nulls all three on unbind. A missing view or a wrong view type makes
 * construction throw, and calling unbind twice throws.
 */
package com.garrofen.mocha.module.profile.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

public class ProfileFollowActivity_ViewBinding<T extends ProfileFollowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileFollowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type.
    target.mTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'mTitleBarLeft'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.profile_follow_tabs, "field 'mTabLayout'", FontTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_follow_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Cleared bindings cannot be released again, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarLeft = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
