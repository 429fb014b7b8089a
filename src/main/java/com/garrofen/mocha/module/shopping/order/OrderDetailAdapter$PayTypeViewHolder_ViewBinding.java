/*
 * Binds the payment method choices of an order detail row to OrderDetailAdapter.PayTypeViewHolder:
 * three RadioButtons, a container view for each, and two extra TextViews for the third method. No
 * listeners are set here, so selecting a method, and keeping the buttons mutually exclusive, is
 * left to the holder's code. unbind nulls all eight fields and the target and throws if repeated.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class OrderDetailAdapter$PayTypeViewHolder_ViewBinding<T extends OrderDetailAdapter.PayTypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailAdapter$PayTypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each method's button and its container are bound separately. The containers are plain View,
    // so they may be any widget, while the buttons must be RadioButton or the cast throws.
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay_radio, "field 'alipay'", RadioButton.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat_radio, "field 'wechat'", RadioButton.class);
    target.cmbRBtn = Utils.findRequiredViewAsType(source, R.id.pay_rbtn_cmb, "field 'cmbRBtn'", RadioButton.class);
    target.aliPayLayout = Utils.findRequiredView(source, R.id.alipay_pay, "field 'aliPayLayout'");
    target.wechatPayLayout = Utils.findRequiredView(source, R.id.wechat_pay, "field 'wechatPayLayout'");
    target.cmbLayout = Utils.findRequiredView(source, R.id.pay_layout_cmb, "field 'cmbLayout'");
    target.mCMBPreferentialTxt = Utils.findRequiredViewAsType(source, R.id.pay_txt_cmb_preferential, "field 'mCMBPreferentialTxt'", TextView.class);
    target.mCMBRecommendTxt = Utils.findRequiredViewAsType(source, R.id.pay_txt_cmb_recommend, "field 'mCMBRecommendTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alipay = null;
    target.wechat = null;
    target.cmbRBtn = null;
    target.aliPayLayout = null;
    target.wechatPayLayout = null;
    target.cmbLayout = null;
    target.mCMBPreferentialTxt = null;
    target.mCMBRecommendTxt = null;

    this.target = null;
  }
}
