/*
 * Connects a ShoppingEntranceHolder to its three image views by id, failing with an exception that
 * names the field if any view is missing or not a SimpleDraweeView; unbind nulls the fields and
 * may be called once.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class ShoppingEntranceHolder_ViewBinding<T extends ShoppingEntranceHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingEntranceHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mToDay = Utils.findRequiredViewAsType(source, R.id.shopping_top_item_img_today_new, "field 'mToDay'", SimpleDraweeView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.shopping_top_item_img_discount, "field 'mDiscount'", SimpleDraweeView.class);
    target.mCombination = Utils.findRequiredViewAsType(source, R.id.shopping_top_item_img_combination, "field 'mCombination'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToDay = null;
    target.mDiscount = null;
    target.mCombination = null;

    // Clearing target is what lets the check above reject a repeated unbind.
    this.target = null;
  }
}
