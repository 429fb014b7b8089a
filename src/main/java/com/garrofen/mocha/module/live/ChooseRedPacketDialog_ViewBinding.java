/*
 * Connects ChooseRedPacketDialog to its layout through ButterKnife. The constructor looks up the
 * grid, balance, recharge and send views in the source view, assigns them to the dialog's fields,
 * and sends recharge and send clicks to clickRecharge and send. unbind reverses this and may run
 * only once.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ChooseRedPacketDialog_ViewBinding<T extends ChooseRedPacketDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the recharge view.
   */
  private View rechargeView;

  private View sendView;

  @UiThread
  public ChooseRedPacketDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.packet_rv_list, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.packet_txt_recharge, "field 'mRechargeTxt' and method 'clickRecharge'");
    target.mRechargeTxt = Utils.castView(view, R.id.packet_txt_recharge, "field 'mRechargeTxt'", TextView.class);
    rechargeView = view;
    // ButterKnife's DebouncingOnClickListener wraps the click before it reaches clickRecharge.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.packet_txt_send, "field 'mSendTxt' and method 'send'");
    target.mSendTxt = Utils.castView(view, R.id.packet_txt_send, "field 'mSendTxt'", TextView.class);
    sendView = view;
    // Clicks here reach send, which applies its own 100 ms check on top of this debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
    target.mBalanceTxt = Utils.findRequiredViewAsType(source, R.id.packet_txt_balance, "field 'mBalanceTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRechargeTxt = null;
    target.mSendTxt = null;
    target.mBalanceTxt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // dialog.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
