/*
 * Finds the course RecyclerView by id for a CourseSectionViewHolder and clears it on unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class CourseSectionViewHolder_ViewBinding<T extends CourseSectionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseSectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails immediately if course_recycler is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'mRecyclerView'", RecyclerView.class);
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
