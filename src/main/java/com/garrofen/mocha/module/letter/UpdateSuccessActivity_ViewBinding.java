/*
 * Connects UpdateSuccessActivity's annotated fields and click handlers to views inside the given
 * source view, following the ButterKnife Unbinder contract. The constructor looks up each required
 * view by id, casts it and stores it on the target. It also attaches debouncing click listeners to
 * the address row, the finish button and the new-address text. Views that carry a listener are
 * kept in private fields so that unbind can detach those listeners before dropping every
 * reference.
 */
package com.garrofen.mocha.module.letter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class UpdateSuccessActivity_ViewBinding<T extends UpdateSuccessActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null value marks bindings that were already released.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the address row.
   */
  private View viewAddressLayout;

  private View viewFinish;

  private View viewNewAddress;

  @UiThread
  public UpdateSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.success_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.success_txt_des, "field 'mDesTxt'", TextView.class);
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.success_txt_info, "field 'mInfoTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'nameTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_number, "field 'phoneTxt'", TextView.class);
    target.detailAddressTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'detailAddressTxt'", TextView.class);
    target.authTxt = Utils.findRequiredViewAsType(source, R.id.order_detail_auth, "field 'authTxt'", TextView.class);
    // The address row backs both a field and a click method, so it is found once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.receive_info_layout_address, "field 'mAddressLayout' and method 'onClickAddress'");
    target.mAddressLayout = Utils.castView(view, R.id.receive_info_layout_address, "field 'mAddressLayout'", ViewGroup.class);
    viewAddressLayout = view;
    // Forwards clicks to target.onClickAddress; ButterKnife's debouncing drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddress(v);
      }
    });
    target.mConfirmCheckBox = Utils.findRequiredViewAsType(source, R.id.receive_info_check, "field 'mConfirmCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.success_txt_finish, "field 'mFinishTxt' and method 'onClickFinish'");
    target.mFinishTxt = Utils.castView(view, R.id.success_txt_finish, "field 'mFinishTxt'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    // This view backs only a click method, so it is neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.receive_info_txt_new, "method 'onClickNewAddress'");
    viewNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewAddress(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mDesTxt = null;
    target.mInfoTxt = null;
    target.nameTxt = null;
    target.phoneTxt = null;
    target.detailAddressTxt = null;
    target.authTxt = null;
    target.mAddressLayout = null;
    target.mConfirmCheckBox = null;
    target.mFinishTxt = null;

    // Listeners are removed before the fields are nulled, so the views no longer point at the
    // activity through them.
    viewAddressLayout.setOnClickListener(null);
    viewAddressLayout = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewNewAddress.setOnClickListener(null);
    viewNewAddress = null;

    this.target = null;
  }
}
