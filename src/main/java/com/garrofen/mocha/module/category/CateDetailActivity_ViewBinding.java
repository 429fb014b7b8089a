/*
 * Binder for the category detail screen: the constructor fills the activity's title bar, layer
 * container and pager fields from the inflated layout, and unbind sets those fields and its own
 * target to null.
 */
package com.garrofen.mocha.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.ScrollableViewPager;
import com.garrofen.mocha.widget.TitleBar;

public class CateDetailActivity_ViewBinding<T extends CateDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CateDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.cate_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLayerContainer = Utils.findRequiredViewAsType(source, R.id.cate_detail_layout_layer, "field 'mLayerContainer'", ViewGroup.class);
    // The pager field is cast to ScrollableViewPager, so the layout must use that class for this
    // id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cate_detail_pager, "field 'mViewPager'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mLayerContainer = null;
    target.mViewPager = null;

    this.target = null;
  }
}
