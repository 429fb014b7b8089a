/*
 * Binds FollowListActivity's tab layout, pager and back image to their view IDs and routes clicks
 * on the back image to onBackClick. The clicked view is also kept in titleBarLeftView, so unbind
 * can remove its listener after clearing the target's fields. Each lookup throws if the view is
 * missing or has the wrong type.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

public class FollowListActivity_ViewBinding<T extends FollowListActivity> implements Unbinder {
  protected T target;

  private View titleBarLeftView;

  @UiThread
  public FollowListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFollowTabs = Utils.findRequiredViewAsType(source, R.id.follow_tabs, "field 'mFollowTabs'", FontTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.follow_viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // Looked up once as a plain View, so the same instance gets both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_bar_left, "field 'mTitleBarLeft' and method 'onBackClick'");
    target.mTitleBarLeft = Utils.castView(view, R.id.title_bar_left, "field 'mTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowTabs = null;
    target.mViewPager = null;
    target.mTitleBarLeft = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
