/*
 * Binds the receiver info views of an unpaid order row to OrderDetailAdapter.NotPayViewHolder:
 * name, phone, address and auth texts, the address layout, a select text and a confirm CheckBox.
 * No click handlers are wired here, so any behaviour must be attached by the holder after binding.
 * unbind nulls the seven fields and the target, and calling it again throws IllegalStateException.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$NotPayViewHolder_ViewBinding<T extends OrderDetailAdapter.NotPayViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailAdapter$NotPayViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups search only the subtree of source, so an id that exists elsewhere in the screen
    // still fails here.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'nameTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_number, "field 'phoneTxt'", TextView.class);
    target.detailAddressTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'detailAddressTxt'", TextView.class);
    target.authTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_auth, "field 'authTxt'", TextView.class);
    // Typed as ViewGroup, so any layout container at this id passes the cast.
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.receive_info_layout_address, "field 'mAddressLayout'", ViewGroup.class);
    target.mSelectTxt = Utils.findRequiredViewAsType(source, R.id.receive_info_txt_select, "field 'mSelectTxt'", TextView.class);
    target.mConfirmCheckBox = Utils.findRequiredViewAsType(source, R.id.receive_info_check, "field 'mConfirmCheckBox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTxt = null;
    target.phoneTxt = null;
    target.detailAddressTxt = null;
    target.authTxt = null;
    target.mAddressLayout = null;
    target.mSelectTxt = null;
    target.mConfirmCheckBox = null;

    this.target = null;
  }
}
