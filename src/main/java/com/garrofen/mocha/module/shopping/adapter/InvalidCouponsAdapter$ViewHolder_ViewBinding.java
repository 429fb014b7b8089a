/*
 * Connects an InvalidCouponsAdapter.ViewHolder to its row layout. The constructor looks up three
 * required text views by id under the source view and stores them in the holder's fields. unbind
 * nulls those fields and drops the target.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class InvalidCouponsAdapter$ViewHolder_ViewBinding<T extends InvalidCouponsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvalidCouponsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.scope = Utils.findRequiredViewAsType(source, R.id.scope, "field 'scope'", TextView.class);
    target.expireTime = Utils.findRequiredViewAsType(source, R.id.timeout, "field 'expireTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.price = null;
    target.scope = null;
    target.expireTime = null;

    this.target = null;
  }
}
