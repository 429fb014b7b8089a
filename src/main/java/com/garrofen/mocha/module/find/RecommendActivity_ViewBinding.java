/*
 * Binds the activity's title bar, tag container and tag scroll view to the views with matching ids
 * in the content view, and nulls them on unbind. unbind also drops the target, so a second call
 * throws.
 */
package com.garrofen.mocha.module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'mLayoutContainer'", ViewGroup.class);
    target.mScrollTags = Utils.findRequiredViewAsType(source, R.id.tags_scroll, "field 'mScrollTags'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so reaching here with null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mLayoutContainer = null;
    target.mScrollTags = null;

    this.target = null;
  }
}
