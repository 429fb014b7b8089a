/*
 * Binds the LinearLayout that holds the selected discounts to
 * OrderDetailAdapter.SelectedDiscountViewHolder and clears it on unbind.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$SelectedDiscountViewHolder_ViewBinding<T extends OrderDetailAdapter.SelectedDiscountViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailAdapter$SelectedDiscountViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a LinearLayout. unbind
    // later throws if it is repeated.
    target.llSelectedDiscount = Utils.findRequiredViewAsType(source, R.id.selected_discount_layout_content, "field 'llSelectedDiscount'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSelectedDiscount = null;

    this.target = null;
  }
}
