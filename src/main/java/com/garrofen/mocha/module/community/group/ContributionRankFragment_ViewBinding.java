/*
 * Finds the fragment's rank header view and refreshable list by ID in its root view, throwing if
 * either is missing or of the wrong type, and sets both fields to null on unbind.
 */
package com.garrofen.mocha.module.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ContributionRankFragment_ViewBinding<T extends ContributionRankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContributionRankFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWatcherItem = Utils.findRequiredView(source, R.id.watcher_item, "field 'mWatcherItem'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.praise_recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWatcherItem = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
