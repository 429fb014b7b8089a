/*
 * Binds ChooseAreaActivity's list, title bar and chosen-path label to the views with matching IDs
 * in the given root view, and clears those fields again in unbind. findRequiredViewAsType throws
 * if a view is missing or has another type, so the layout must contain all three.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class ChooseAreaActivity_ViewBinding<T extends ChooseAreaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseAreaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAreaList = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'mAreaList'", ListView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tv_chosen = Utils.findRequiredViewAsType(source, R.id.item_chosen, "field 'tv_chosen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaList = null;
    target.mTitleBar = null;
    target.tv_chosen = null;
  }
}
