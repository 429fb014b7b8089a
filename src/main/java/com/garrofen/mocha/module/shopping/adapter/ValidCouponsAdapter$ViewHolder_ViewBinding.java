/*
 * Connects the coupon ViewHolder's price, scope, expireTime and selected fields to the views with
 * ids price, scope, timeout and selected, and later releases them. Note that expireTime is looked
 * up under the timeout id. unbind can run only once. After it, target is null, and a second call
 * throws IllegalStateException.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ValidCouponsAdapter$ViewHolder_ViewBinding<T extends ValidCouponsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ValidCouponsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.scope = Utils.findRequiredViewAsType(source, R.id.scope, "field 'scope'", TextView.class);
    target.expireTime = Utils.findRequiredViewAsType(source, R.id.timeout, "field 'expireTime'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.price = null;
    target.scope = null;
    target.expireTime = null;
    target.selected = null;

    this.target = null;
  }
}
