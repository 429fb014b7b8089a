/*
 * Binds WearActivity's three view fields to the views with matching ids in source, failing at once
 * if any view is missing or of the wrong type, and clears the fields again on unbind.
 */
package com.garrofen.mocha.module.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class WearActivity_ViewBinding<T extends WearActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WearActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.wear_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wear_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.wear_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views, so any later use of them
    // fails.
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mBackTop = null;

    this.target = null;
  }
}
