/*
 * Binds the coupon row holder's checkbox and its two text views from the row view; unbind clears
 * all three and the target.
 */
package com.garrofen.mocha.module.shopping.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecyclerCouponAdapter$ViewHolder_ViewBinding<T extends RecyclerCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later null the same holder's fields.
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.select_coupon_checkbox_content, "field 'mCheckBox'", CheckBox.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.select_coupon_txt_content, "field 'mTxtContent'", TextView.class);
    target.mTxtExpireTime = Utils.findRequiredViewAsType(source, R.id.select_coupon_txt_expiretime, "field 'mTxtExpireTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled on the first unbind, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views.
    target.mCheckBox = null;
    target.mTxtContent = null;
    target.mTxtExpireTime = null;

    this.target = null;
  }
}
