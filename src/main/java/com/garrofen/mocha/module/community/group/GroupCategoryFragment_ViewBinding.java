/*
 * Looks up the fragment's refresh recycler view by id when bound, failing if it is missing or of
 * another type, and nulls that field on unbind.
 */
package com.garrofen.mocha.module.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class GroupCategoryFragment_ViewBinding<T extends GroupCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
