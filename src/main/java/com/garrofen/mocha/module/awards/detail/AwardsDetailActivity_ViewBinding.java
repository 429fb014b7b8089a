/*
 * Butter Knife binding for AwardsDetailActivity. The constructor finds the pager container, scroll
 * container and title bar by id in the source view and assigns them to the activity's fields;
 * unbind sets them back to null. The title bar id comes from a different package's R class.
 */
package com.garrofen.mocha.module.awards.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class AwardsDetailActivity_ViewBinding<T extends AwardsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AwardsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'mContainer'", LinearLayout.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_view_container, "field 'mScrollContainer'", ScrollView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mScrollContainer = null;
    target.mTitleBar = null;

    this.target = null;
  }
}
