/*
 * Binds selected_recycler from the source view into the fragment's mRecyclerView, failing if it is
 * missing or of another type; unbind clears the field and target, and a second unbind throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SelectedFragment_ViewBinding<T extends SelectedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_recycler, "field 'mRecyclerView'", DisableScrollURecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
