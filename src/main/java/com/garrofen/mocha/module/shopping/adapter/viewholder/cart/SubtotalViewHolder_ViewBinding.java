/*
 * Connects a SubtotalViewHolder to its layout. The constructor fills the three TextView fields
 * from required view ids, and unbind clears them and the target. No click listeners are involved.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SubtotalViewHolder_ViewBinding<T extends SubtotalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubtotalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not a TextView.
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_price, "field 'totalPrice'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.shippingFee = Utils.findRequiredViewAsType(source, R.id.shopping_cart_shipping_fee, "field 'shippingFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalPrice = null;
    target.save = null;
    target.shippingFee = null;

    this.target = null;
  }
}
