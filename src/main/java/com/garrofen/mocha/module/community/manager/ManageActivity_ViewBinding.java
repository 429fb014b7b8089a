/*
 * Binds mRecyclerView and mTitleBar of a ManageActivity to the views with ids
 * manage_recycler_records and manage_title_bar, failing if either is missing or of the wrong type.
 * unbind nulls both fields and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ManageActivity_ViewBinding<T extends ManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.manage_recycler_records, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.manage_title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTitleBar = null;

    this.target = null;
  }
}
