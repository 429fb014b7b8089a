/*
 * Fills CateDetailFragment's list and back-to-top fields with views looked up by id in the given
 * root view, throwing if either is missing or has the wrong type. unbind nulls both fields and the
 * target reference, so a second unbind call throws IllegalStateException.
 */
package com.garrofen.mocha.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class CateDetailFragment_ViewBinding<T extends CateDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CateDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cate_detail_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.cate_detail_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBackTop = null;

    this.target = null;
  }
}
