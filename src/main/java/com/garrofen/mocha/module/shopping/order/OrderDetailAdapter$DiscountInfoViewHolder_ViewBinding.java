/*
 * Binds the discount views of an order detail row to OrderDetailAdapter.DiscountInfoViewHolder and
 * wires five clickable rows (coupon, bill, the two box VIP rows and the wallet row) to the
 * holder's handlers. The constructor finds each view by id inside source, stores it on the
 * target's fields, and keeps its own reference to each clickable view. unbind undoes all of this.
 * The binding and the holder share the same views, so unbind may run only once, and a second call
 * throws.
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

/**
 * 一些优惠折扣信息
 */

public class OrderDetailAdapter$DiscountInfoViewHolder_ViewBinding<T extends OrderDetailAdapter.DiscountInfoViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener. The other clickable views below follow
   * the same pattern.
   */
  private View couponLayoutView;

  private View billLayoutView;

  private View vipEnableLayoutView;

  private View vipDisableLayoutView;

  /**
   * The wallet row has no field on the holder, so this reference is the only way unbind can reach
   * it.
   */
  private View useWalletLayoutView;

  /**
   * Must run on the UI thread. target is final because the anonymous listeners capture it. Each
   * lookup throws IllegalStateException naming the field when the id is missing from source. A
   * layout that lacks any of these ids therefore fails partway, with the earlier fields already
   * assigned.
   */
  @UiThread
  public OrderDetailAdapter$DiscountInfoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTxtBill = Utils.findRequiredViewAsType(source, R.id.discount_info_txt_bill, "field 'mTxtBill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discount_info_layout_coupon, "field 'mCouponLayout' and method 'onClickSelectCoupon'");
    target.mCouponLayout = view;
    couponLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives while any earlier debounced
    // click is still waiting to be re-enabled on the main thread. A fast double tap therefore
    // calls onClickSelectCoupon once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectCoupon(v);
      }
    });
    target.mTxtCoupon = Utils.findRequiredViewAsType(source, R.id.discount_info_txt_coupon, "field 'mTxtCoupon'", TextView.class);
    target.mTxtSelectedBill = Utils.findRequiredViewAsType(source, R.id.discount_info_txt_selected_bill, "field 'mTxtSelectedBill'", TextView.class);
    target.mCheckBoxBill = Utils.findRequiredViewAsType(source, R.id.discount_info_checkbox_bill, "field 'mCheckBoxBill'", CheckBox.class);
    target.mCheckBoxCoupon = Utils.findRequiredViewAsType(source, R.id.discount_info_checkbox_coupon, "field 'mCheckBoxCoupon'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.discount_info_layout_bill, "field 'mLayoutBill' and method 'onClickSelectBill'");
    target.mLayoutBill = view;
    billLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectBill(v);
      }
    });
    target.mVDividerBill = Utils.findRequiredView(source, R.id.discount_info_v_divider, "field 'mVDividerBill'");
    target.mVDividerCoupon = Utils.findRequiredView(source, R.id.use_coupon_divider, "field 'mVDividerCoupon'");

    target.checkUseWallet = Utils.findRequiredViewAsType(source, R.id.check_use_wallet, "field 'checkUseWallet'", CheckBox.class);
    target.txtWalletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'txtWalletBalance'", TextView.class);
    target.txtUseWallet = Utils.findRequiredViewAsType(source, R.id.use_wallet, "field 'txtUseWallet'", TextView.class);

    target.mVipLayout = Utils.findRequiredViewAsType(source, R.id.discount_info_layout_box_vip, "field 'mVipLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.discount_info_layout_have_box_vip, "field 'mVipEnableLayout' and method 'onClickBoxCard'");
    // castView checks that the found view is a ViewGroup and throws IllegalStateException naming
    // the field if it is not. The coupon and bill rows need no cast because their fields are plain
    // View.
    target.mVipEnableLayout = Utils.castView(view, R.id.discount_info_layout_have_box_vip, "field 'mVipEnableLayout'", ViewGroup.class);
    vipEnableLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBoxCard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_info_layout_no_box_vip, "field 'mVipDisableLayout' and method 'onClickNoBoxCard'");
    target.mVipDisableLayout = Utils.castView(view, R.id.discount_info_layout_no_box_vip, "field 'mVipDisableLayout'", ViewGroup.class);
    vipDisableLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoBoxCard(v);
      }
    });
    target.mBoxCardCheckBox = Utils.findRequiredViewAsType(source, R.id.discount_info_checkbox_box_vip, "field 'mBoxCardCheckBox'", CheckBox.class);
    target.mBoxCardTimes = Utils.findRequiredViewAsType(source, R.id.discount_info_txt_box_vip_times, "field 'mBoxCardTimes'", TextView.class);
    target.mVipDividerV = Utils.findRequiredView(source, R.id.discount_info_divider_box_vip, "field 'mVipDividerV'");

    // Only a click handler is bound here, so no holder field is set, and unbind has none to null.
    view = Utils.findRequiredView(source, R.id.layout_use_wallet, "method 'onClickUseWallet'");
    useWalletLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUseWallet(v);
      }
    });
  }

  /**
   * Nulls the holder's view fields, detaches each click listener so the views stop calling into
   * the holder, then drops the target.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtBill = null;
    target.mCouponLayout = null;
    target.mTxtCoupon = null;
    target.mTxtSelectedBill = null;
    target.mCheckBoxBill = null;
    target.mCheckBoxCoupon = null;
    target.mLayoutBill = null;
    target.mVDividerBill = null;
    target.mVDividerCoupon = null;
    target.checkUseWallet = null;
    target.txtWalletBalance = null;
    target.txtUseWallet = null;
    target.mVipLayout = null;
    target.mVipEnableLayout = null;
    target.mVipDisableLayout = null;
    target.mBoxCardCheckBox = null;
    target.mBoxCardTimes = null;
    target.mVipDividerV = null;

    // These views cannot be null here, because the constructor would have thrown before storing a
    // missing one.
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    billLayoutView.setOnClickListener(null);
    billLayoutView = null;
    vipEnableLayoutView.setOnClickListener(null);
    vipEnableLayoutView = null;
    vipDisableLayoutView.setOnClickListener(null);
    vipDisableLayoutView = null;
    useWalletLayoutView.setOnClickListener(null);
    useWalletLayoutView = null;

    // Cleared last, so any later unbind hits the guard above.
    this.target = null;
  }
}
