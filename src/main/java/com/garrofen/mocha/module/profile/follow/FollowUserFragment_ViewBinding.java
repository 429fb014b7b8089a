/*
 * Binds FollowUserFragment's refresh list and back-to-top button by resource id, and clears them
 * in unbind. The constructor casts each view to its field type. unbind also drops the target, so a
 * second call throws.
 */
package com.garrofen.mocha.module.profile.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class FollowUserFragment_ViewBinding<T extends FollowUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_follow_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBacktop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBacktop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBacktop = null;

    this.target = null;
  }
}
