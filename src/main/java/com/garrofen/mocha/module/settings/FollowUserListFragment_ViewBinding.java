/*
 * Finds the fragment's refresh list by id in the given view and stores it in mRecyclerView, and
 * unbind sets that field and the target back to null.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class FollowUserListFragment_ViewBinding<T extends FollowUserListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowUserListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_follow_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
