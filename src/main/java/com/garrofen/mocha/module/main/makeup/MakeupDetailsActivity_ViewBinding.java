/*
 * Looks up the pager, tab layout, title bar and video highlight view in a MakeupDetailsActivity's
 * layout and assigns them to its fields. On unbind it nulls all of them and drops the activity
 * reference.
 */
package com.garrofen.mocha.module.main.makeup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.VideoHighLightView;
import com.garrofen.mocha.widget.tablayout.CustomSlidingTabLayout;

public class MakeupDetailsActivity_ViewBinding<T extends MakeupDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MakeupDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view has a different type.
    // All four views must therefore exist in activity_makeup_details.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.makeup_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.makeup_tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.makeup_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mVideoHighLight = Utils.findRequiredViewAsType(source, R.id.video_highlight, "field 'mVideoHighLight'", VideoHighLightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has already run throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleBar = null;
    target.mVideoHighLight = null;

    // The activity reference is dropped last, which makes any later unbind call fail the null
    // check above.
    this.target = null;
  }
}
