/*
 * Binds the action row of an order detail screen to OrderDetailAdapter.OperationViewHolder: an
 * operation text and a shipping info text, both stored on the holder and both clickable. Clicks
 * call onOperation and onCheckShippingInfo, which take no arguments, so each handler is tied to
 * one view. The binding keeps its own references to the two views so that unbind can remove the
 * listeners before dropping the target.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$OperationViewHolder_ViewBinding<T extends OrderDetailAdapter.OperationViewHolder> implements Unbinder {
  protected T target;

  private View operationView;

  private View shippingInfoView;

  @UiThread
  public OrderDetailAdapter$OperationViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_detail_operation, "field 'operation' and method 'onOperation'");
    // The view is found once and then cast to TextView, so the field and the click target are the
    // same object.
    target.operation = Utils.castView(view, R.id.order_detail_operation, "field 'operation'", TextView.class);
    operationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_see_shipping_info, "field 'shippingTxt' and method 'onCheckShippingInfo'");
    target.shippingTxt = Utils.castView(view, R.id.order_detail_see_shipping_info, "field 'shippingTxt'", TextView.class);
    shippingInfoView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckShippingInfo();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.operation = null;
    target.shippingTxt = null;

    // Removing the listeners stops later clicks from reaching a holder that is being released.
    operationView.setOnClickListener(null);
    operationView = null;
    shippingInfoView.setOnClickListener(null);
    shippingInfoView = null;

    this.target = null;
  }
}
