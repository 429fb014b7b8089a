/*
 * ButterKnife Unbinder for ShippingMessageActivity: it looks up the two header TextViews, the
 * timeline LinearLayout, the divider and the TitleBar in the source view and stores them in the
 * activity's fields. The divider is found as a plain View, and the rest are type-checked. unbind
 * nulls all five fields and the target, and it throws if called a second time.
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
import com.garrofen.mocha.widget.TitleBar;

public class ShippingMessageActivity_ViewBinding<T extends ShippingMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShippingMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mShippingName = Utils.findRequiredViewAsType(source, R.id.shipping_name, "field 'mShippingName'", TextView.class);
    target.mShippingNumber = Utils.findRequiredViewAsType(source, R.id.shipping_number, "field 'mShippingNumber'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.shipping_container, "field 'mContainer'", LinearLayout.class);
    // findRequiredView checks only that the id exists, with no type check, which matches the
    // View-typed field.
    target.divider = Utils.findRequiredView(source, R.id.divider2, "field 'divider'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShippingName = null;
    target.mShippingNumber = null;
    target.mContainer = null;
    target.divider = null;
    target.mTitleBar = null;

    this.target = null;
  }
}
