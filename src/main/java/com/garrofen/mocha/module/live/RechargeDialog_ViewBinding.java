/*
 * Connects a RechargeDialog to its layout by finding the edit text and balance text by id, and by
 * attaching click listeners that forward the alipay, wx and cmb views to the matching dialog
 * methods. unbind reverses this by clearing the dialog's fields and the three listeners, and it
 * may run only once.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

/**
 * The three clickable views are kept as fields so unbind can detach their listeners after
 * construction.
 */
public class RechargeDialog_ViewBinding<T extends RechargeDialog> implements Unbinder {
  protected T target;

  private View alipayView;

  private View wxView;

  private View cmbView;

  @UiThread
  public RechargeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error when the id is missing or the view has the wrong type;
    // the quoted text names the field in that error.
    target.mRechargeEdt = Utils.findRequiredViewAsType(source, R.id.packet_edt_recharge, "field 'mRechargeEdt'", EditText.class);
    target.mChangeTxt = Utils.findRequiredViewAsType(source, R.id.recharge_txt_change, "field 'mChangeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_txt_alipay, "method 'onClickAlipay'");
    alipayView = view;
    // The debouncing listener drops rapid repeat taps, so one tap calls onClickAlipay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlipay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_txt_wx, "method 'onClickWx'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWx(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_txt_cmb, "method 'onClickCMB'");
    cmbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCMB(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the dialog's hold on the views.
    target.mRechargeEdt = null;
    target.mChangeTxt = null;

    alipayView.setOnClickListener(null);
    alipayView = null;

    wxView.setOnClickListener(null);
    wxView = null;

    cmbView.setOnClickListener(null);
    cmbView = null;

    // A null target is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
