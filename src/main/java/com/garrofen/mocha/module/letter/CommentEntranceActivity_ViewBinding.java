/*
 * Binds CommentEntranceActivity's refresh layout and recycler view by id, and clears both on
 * unbind. unbind nulls target, so calling it twice throws IllegalStateException.
 */
package com.garrofen.mocha.module.letter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.refresh.CustomPtrLayout;

public class CommentEntranceActivity_ViewBinding<T extends CommentEntranceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentEntranceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here with a message naming the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.entrance_refresh, "field 'mRefreshLayout'", CustomPtrLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.entrance_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Nulling target lets the check above detect a repeated unbind.
    this.target = null;
  }
}
