/*
 * Looks up the result grid, the back-to-top button and the empty-results text in
 * ShoppingSearchResultFragment's view, and stores them in the fragment's fields. Each lookup
 * throws if the id is missing or the view has the wrong type. unbind nulls all three fields again,
 * and it works only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.shopping.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ShoppingSearchResultFragment_ViewBinding<T extends ShoppingSearchResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingSearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_feed, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBackTop = null;
    target.mEmptyText = null;
  }
}
