/*
 * Binds the activity's own tab indicator, view pager and refresh layout from the layout, failing
 * at construction if any is missing or of the wrong type. unbind clears those three fields and can
 * run only once. The header views are bound separately through GroupHeadContainer.
 */
package com.garrofen.mocha.module.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TabIndicatorView;
import com.garrofen.mocha.widget.VSwipeRefreshLayout;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.group_tab_view, "field 'mTabIndicator'", TabIndicatorView.class);
    target.mGroupViewPager = Utils.findRequiredViewAsType(source, R.id.group_view_pager, "field 'mGroupViewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_refresh_layout, "field 'mRefreshLayout'", VSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabIndicator = null;
    target.mGroupViewPager = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
