/*
 * Binds the seven view fields of a shopping search result card to views found by id in the card's
 * layout, and clears them again on unbind. Each lookup throws if the view is missing or has the
 * wrong type, and the quoted field name goes into that error message.
 */
package com.garrofen.mocha.module.shopping.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class ShoppingSearchAdapter$ItemView_ViewBinding<T extends ShoppingSearchAdapter.ItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingSearchAdapter$ItemView_ViewBinding(T target, View source) {
    this.target = target;

    // The constructor must run before the holder touches any of these fields, because they stay
    // null until they are assigned here.
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProductImg'", SimpleDraweeView.class);
    target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'mSalePrice'", TextView.class);
    target.mOriginPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'mOriginPrice'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mContent'", TextView.class);
    target.mLeftItem = Utils.findRequiredView(source, R.id.left_item, "field 'mLeftItem'");
    target.mSoldOutImg = Utils.findRequiredView(source, R.id.sold_out_img, "field 'mSoldOutImg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: the first call nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImg = null;
    target.mSalePrice = null;
    target.mOriginPrice = null;
    target.mProductName = null;
    target.mContent = null;
    target.mLeftItem = null;
    target.mSoldOutImg = null;
  }
}
