/*
 * Assigns AddressListActivity's six view fields from the given source view and clears them in
 * unbind. It attaches no listeners; the activity sets its own in init and onTaskSuccess. Every
 * lookup is a required one, so a layout missing one of these ids fails at bind time.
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

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.address_list_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressList'", RecyclerView.class);
    target.mAddAddress = Utils.findRequiredView(source, R.id.add_address, "field 'mAddAddress'");
    target.mAddressIcon = Utils.findRequiredView(source, R.id.address_icon, "field 'mAddressIcon'");
    target.mNotAddAddress = Utils.findRequiredView(source, R.id.tv_not_add_address, "field 'mNotAddAddress'");
    target.mNoAddressAdded = Utils.findRequiredViewAsType(source, R.id.bt_add_address, "field 'mNoAddressAdded'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mAddressList = null;
    target.mAddAddress = null;
    target.mAddressIcon = null;
    target.mNotAddAddress = null;
    target.mNoAddressAdded = null;

    this.target = null;
  }
}
