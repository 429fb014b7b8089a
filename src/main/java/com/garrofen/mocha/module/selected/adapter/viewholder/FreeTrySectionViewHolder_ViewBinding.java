/*
 * Binds free_try_recycler into a FreeTrySectionViewHolder's mRecyclerView and clears it on unbind;
 * a second unbind throws.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class FreeTrySectionViewHolder_ViewBinding<T extends FreeTrySectionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FreeTrySectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails immediately if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_try_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
