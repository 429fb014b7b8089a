/*
 * Binds the annotated view fields of ChooseAddressActivity from the inflated layout and clears
 * them again on unbind. Every lookup is required, so a layout missing one of these ids fails at
 * bind time, and the title bar, list and button ids must also have the expected types.
 */
package com.garrofen.mocha.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.address_list_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddAddress = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddress'");
    target.mAddressIcon = Utils.findRequiredView(source, R.id.address_icon, "field 'mAddressIcon'");
    target.mNotAddAddress = Utils.findRequiredView(source, R.id.tv_not_add_address, "field 'mNotAddAddress'");
    target.mNoAddressAdded = Utils.findRequiredViewAsType(source, R.id.bt_add_address, "field 'mNoAddressAdded'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mAddAddress = null;
    target.mAddressIcon = null;
    target.mNotAddAddress = null;
    target.mNoAddressAdded = null;

    this.target = null;
  }
}
