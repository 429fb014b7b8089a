/*
 * Fills the shipping-info row holder's four view fields from its inflated row view, and clears
 * them again on unbind. The constructor must run on the UI thread before the holder reads those
 * fields. unbind may run once only.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$ShippingInfoViewHolder_ViewBinding<T extends OrderDetailAdapter.ShippingInfoViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public OrderDetailAdapter$ShippingInfoViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // topMargin is taken as a plain View with no cast, and the other three are cast to TextView.
      // Any lookup throws with the field's name if the id is not in the layout.
      target.topMargin = Utils.findRequiredView(source, R.id.top_margin, "field 'topMargin'");
      target.status = Utils.findRequiredViewAsType(source, R.id.order_detail_shipping_status, "field 'status'", TextView.class);
      target.info = Utils.findRequiredViewAsType(source, R.id.order_detail_shipping_info, "field 'info'", TextView.class);
      target.number = Utils.findRequiredViewAsType(source, R.id.order_detail_shipping_number, "field 'number'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of quietly doing nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.topMargin = null;
         target.status = null;
         target.info = null;
         target.number = null;
         this.target = null;
      }
   }
}
