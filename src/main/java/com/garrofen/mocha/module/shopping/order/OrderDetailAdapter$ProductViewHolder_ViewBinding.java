/*
 * Binds one product line of the order detail list to OrderDetailAdapter.ProductViewHolder: a
 * divider, a Fresco SimpleDraweeView for the picture, and the description, property, price and
 * quantity texts. No listeners are registered here. unbind nulls all six fields and the target and
 * throws IllegalStateException if called again.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class OrderDetailAdapter$ProductViewHolder_ViewBinding<T extends OrderDetailAdapter.ProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailAdapter$ProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // Cast to SimpleDraweeView, so the layout must use Fresco's view at this id. A plain ImageView
    // fails the cast, with the field name in the message.
    target.pic = Utils.findRequiredViewAsType(source, R.id.order_detail_product_pic, "field 'pic'", SimpleDraweeView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.order_detail_product_desc, "field 'desc'", TextView.class);
    target.prop = Utils.findRequiredViewAsType(source, R.id.order_detail_product_prop, "field 'prop'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.order_detail_product_price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.order_detail_product_num, "field 'num'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divider = null;
    target.pic = null;
    target.desc = null;
    target.prop = null;
    target.price = null;
    target.num = null;

    this.target = null;
  }
}
