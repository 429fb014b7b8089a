/*
 * Binds an operation history row in ButterKnife's pattern: the constructor finds the time and
 * title TextViews in the row view and stores them on the holder, and unbind clears them and drops
 * the holder.
 */
package com.garrofen.mocha.model.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

/**
 * Binds the time and title labels of an operation history row.
 */
public class OperationHistoryVH_ViewBinding<T extends OperationHistoryVH> implements Unbinder {
  protected T target;

  @UiThread
  public OperationHistoryVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout that drops these ids fails when the row is bound.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.manager_record_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.manager_record_title, "field 'mTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mTitle = null;

    this.target = null;
  }
}
