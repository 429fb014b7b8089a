/*
 * Fills the activity's back button, tab strip and pager fields from the layout by id and clears
 * them on unbind. Each lookup checks the view's type and fails if the view is missing. unbind
 * nulls all three fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.garrofen.mocha.module.profile.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

public class ProfilePublishActivity_ViewBinding<T extends ProfilePublishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfilePublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.profile_post_tabs, "field 'mTabs'", FontTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_post_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mTabs = null;
    target.mViewPager = null;

    this.target = null;
  }
}
