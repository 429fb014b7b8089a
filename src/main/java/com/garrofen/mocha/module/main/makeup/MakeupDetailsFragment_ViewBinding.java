/*
 * Binds the fragment's recycler view field from the inflated layout when the binding is created
 * and clears it on unbind.
 */
package com.garrofen.mocha.module.main.makeup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.DisableScrollRecyclerView;

public class MakeupDetailsFragment_ViewBinding<T extends MakeupDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MakeupDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.makeup_detail_recycler, "field 'mRecyclerView'", DisableScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
