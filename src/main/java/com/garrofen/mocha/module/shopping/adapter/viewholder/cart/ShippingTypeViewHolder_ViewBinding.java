/*
 * Connects a ShippingTypeViewHolder to its layout. The constructor fills the four fields from
 * required view ids and makes debounced clicks on the checkbox call the holder's onClick. unbind
 * clears the fields, removes that listener and drops the target, after which a further unbind
 * throws.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ShippingTypeViewHolder_ViewBinding<T extends ShippingTypeViewHolder> implements Unbinder {
  protected T target;

  private View checkBoxView;

  @UiThread
  public ShippingTypeViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topMargin = Utils.findRequiredView(source, R.id.shopping_cart_shipping_type_top_margin, "field 'topMargin'");
    // The checkbox is both a field and the click source, so it is looked up once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.shopping_cart_checkbox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.shopping_cart_checkbox, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is not passed on. The holder reads the
        // checkbox state itself.
        target.onClick();
      }
    });
    target.shippingType = Utils.findRequiredViewAsType(source, R.id.shopping_cart_shipping_type, "field 'shippingType'", TextView.class);
    target.shippingDesc = Utils.findRequiredViewAsType(source, R.id.shopping_cart_shipping_desc, "field 'shippingDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topMargin = null;
    target.checkBox = null;
    target.shippingType = null;
    target.shippingDesc = null;

    // The listener is removed before the handle is dropped, since the listener holds the target.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;

    this.target = null;
  }
}
