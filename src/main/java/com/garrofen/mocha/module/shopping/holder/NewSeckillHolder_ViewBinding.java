/*
 * Assigns the sale holder's heading text and horizontal list from the inflated row, and nulls both
 * on unbind. Required lookups fail at bind time if an id is absent, and unbind may run only once
 * because a null target marks the cleared state.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class NewSeckillHolder_ViewBinding<T extends NewSeckillHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewSeckillHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewSeckill = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_view_pager, "field 'recyclerViewSeckill'", RecyclerView.class);
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_seckill_today, "field 'mTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewSeckill = null;
    target.mTxt = null;

    this.target = null;
  }
}
