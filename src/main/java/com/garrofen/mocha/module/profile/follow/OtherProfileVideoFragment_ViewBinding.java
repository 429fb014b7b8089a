/*
 * Binds the video fragment's recycler view from its layout and clears the reference on unbind.
 */
package com.garrofen.mocha.module.profile.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class OtherProfileVideoFragment_ViewBinding<T extends OtherProfileVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OtherProfileVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a CZRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recycler, "field 'mRecyclerView'", CZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
