/*
 * Looks up a shopping fragment's recycler list, back-to-top control, empty-state text and
 * swipe-refresh layout in its inflated view, stores them in the fragment's fields, and clears
 * those fields on unbind. Each lookup throws if its id is missing or the view has another type,
 * and the message names the field.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.VSwipeRefreshLayout;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class NewShoppingCommonFragment_ViewBinding<T extends NewShoppingCommonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewShoppingCommonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_common_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'mTip'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.shopping_refresh, "field 'mRefresh'", VSwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRecyclerView = null;
    target.mBackTop = null;
    target.mTip = null;
    target.mRefresh = null;

    this.target = null;
  }
}
