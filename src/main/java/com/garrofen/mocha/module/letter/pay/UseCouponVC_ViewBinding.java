/*
 * Binds UseCouponVC's check box and coupon text from source by id and class, and nulls them on
 * unbind, which may run only once.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class UseCouponVC_ViewBinding<T extends UseCouponVC> implements Unbinder {
  protected T target;

  @UiThread
  public UseCouponVC_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either view is absent or has another class, naming the field in the message.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.coupon_check, "field 'mCheckBox'", CheckBox.class);
    target.mCouponTxt = Utils.findRequiredViewAsType(source, R.id.coupon_txt_coupon, "field 'mCouponTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox = null;
    target.mCouponTxt = null;

    this.target = null;
  }
}
