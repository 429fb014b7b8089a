/*
 * Binds the activity's title bar, tab layout and view pager from the inflated view by id. Binding
 * fails if any view is missing or of another type. unbind clears these fields again.
 */
package com.garrofen.mocha.module.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.tablayout.FontTabLayout;

public class GroupCategoryActivity_ViewBinding<T extends GroupCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.tab_layout, "field 'mTabLayout'", FontTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once per binding; the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
