/*
 * Binds the single RecyclerView field of a WearSectionViewHolder from its item view, and nulls it
 * in unbind. If wear_section_recycler is missing or is not a RecyclerView, construction throws.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

/**
 * Binds the nested RecyclerView of a WearSectionViewHolder.
 */
public class WearSectionViewHolder_ViewBinding<T extends WearSectionViewHolder> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public WearSectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wear_section_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // Cleared after the field, so the binding cannot be unbound twice.
    this.target = null;
  }
}
