/*
 * Binds ProfileIntimacyHelper's intimacy RecyclerView from a root view and clears it again in
 * unbind.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ProfileIntimacyHelper_ViewBinding<T extends ProfileIntimacyHelper> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileIntimacyHelper_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.intimacy_item_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
