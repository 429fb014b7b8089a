/*
 * Fills the total-price row holder's margin view and its three price text views from the row view,
 * and nulls them all on unbind. The lookups must finish before the holder reads its fields. A
 * second unbind throws.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$TotalPriceViewHolder_ViewBinding<T extends OrderDetailAdapter.TotalPriceViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public OrderDetailAdapter$TotalPriceViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // topMargin needs no cast. totalPrice, shippingFee and save must be TextViews. A missing id
      // or a wrong view type throws, naming the field.
      target.topMargin = Utils.findRequiredView(source, R.id.top_margin, "field 'topMargin'");
      target.totalPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_price, "field 'totalPrice'", TextView.class);
      target.shippingFee = Utils.findRequiredViewAsType(source, R.id.shopping_cart_shipping_fee, "field 'shippingFee'", TextView.class);
      target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // target doubles as the bound flag. Once it is null, a repeated unbind throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.topMargin = null;
         target.totalPrice = null;
         target.shippingFee = null;
         target.save = null;
         this.target = null;
      }
   }
}
