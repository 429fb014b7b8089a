/*
 * Binds the controller's mRecyclerView to the view with id manage_recycler_operations in the given
 * root, failing if it is missing or not a RecyclerView. unbind clears the field and the target,
 * and a second call throws IllegalStateException.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ManageOperationsController_ViewBinding<T extends ManageOperationsController> implements Unbinder {
  protected T target;

  @UiThread
  public ManageOperationsController_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.manage_recycler_operations, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
