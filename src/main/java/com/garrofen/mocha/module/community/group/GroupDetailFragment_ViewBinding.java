/*
 * Binds the fragment's two view fields to the views with ids recycler_view and back_top in the
 * given root, and clears them on unbind. findRequiredViewAsType fails if either view is missing or
 * of another type. A second unbind throws IllegalStateException because target is already null.
 */
package com.garrofen.mocha.module.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

public class GroupDetailFragment_ViewBinding<T extends GroupDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CZRecyclerView.class);
    target.mBacktop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBacktop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBacktop = null;

    this.target = null;
  }
}
