/*
 * Binds the title row of a product group in the order detail list to
 * OrderDetailAdapter.ProductTitleViewHolder: a top margin view, a title text and a status text.
 * unbind nulls them.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$ProductTitleViewHolder_ViewBinding<T extends OrderDetailAdapter.ProductTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailAdapter$ProductTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A plain View with no cast, so any widget is accepted. A missing id still throws
    // IllegalStateException.
    target.topMargin = Utils.findRequiredView(source, R.id.top_margin, "field 'topMargin'");
    target.title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'status'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topMargin = null;
    target.title = null;
    target.status = null;

    this.target = null;
  }
}
