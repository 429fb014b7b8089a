/*
 * Binds the bill row holder's checkbox: the constructor finds it in the row view and stores it on
 * the holder, and unbind later clears it.
 */
package com.garrofen.mocha.module.shopping.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecyclerBillAdapter$ViewHolder_ViewBinding<T extends RecyclerBillAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerBillAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.select_bill_checkbox_content, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second unbind lands here and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox = null;

    this.target = null;
  }
}
