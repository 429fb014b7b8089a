/*
 * Binds the evaluate_recycler RecyclerView into an EvaluateSectionViewHolder and releases it on
 * unbind.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class EvaluateSectionViewHolder_ViewBinding<T extends EvaluateSectionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateSectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.evaluate_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
