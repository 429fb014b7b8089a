/*
 * Looks up the horizontal question RecyclerView for QuestionSectionViewHolder by id and clears
 * that field on unbind.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class QuestionSectionViewHolder_ViewBinding<T extends QuestionSectionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionSectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a RecyclerView throws at construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
