/*
 * Looks up the eight views of an order row and stores them in the row holder's fields, then nulls
 * all of them on unbind. ButterKnife.bind in the holder's constructor leads here, so each row that
 * RecyclerOrderAdapter inflates goes through these lookups once. The adapter's show helpers depend
 * on every field being set.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecyclerOrderAdapter$OrderViewHolder_ViewBinding<T extends RecyclerOrderAdapter.OrderViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public RecyclerOrderAdapter$OrderViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
      target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status_t, "field 'orderStatus'", TextView.class);
      // productImg is a LinearLayout that holds the thumbnails, and every other field is a
      // TextView. A missing id or a wrong view type throws with the field name.
      target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", LinearLayout.class);
      target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
      target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
      target.orderOp = Utils.findRequiredViewAsType(source, R.id.order_op, "field 'orderOp'", TextView.class);
      target.orderOp2 = Utils.findRequiredViewAsType(source, R.id.order_op2, "field 'orderOp2'", TextView.class);
      target.shippingPrice = Utils.findRequiredViewAsType(source, R.id.shipping_price, "field 'shippingPrice'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // Clearing happens only on the first unbind. Any later call throws instead.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.orderId = null;
         target.orderStatus = null;
         target.productImg = null;
         target.orderTime = null;
         target.orderPrice = null;
         target.orderOp = null;
         target.orderOp2 = null;
         target.shippingPrice = null;
         this.target = null;
      }
   }
}
