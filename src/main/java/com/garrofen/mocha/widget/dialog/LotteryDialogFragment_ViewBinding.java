/*
 * Wires a LotteryDialogFragment's views into its fields through ButterKnife's Utils lookups on a
 * source view. It also sends clicks on the positive button to the fragment's onClickPositive.
 * unbind reverses the binding and may run only once, because it clears the target and throws
 * IllegalStateException on a second call.
 */
package com.garrofen.mocha.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class LotteryDialogFragment_ViewBinding<T extends LotteryDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the target's mBtnPositive field has
   * been nulled.
   */
  private View positiveView;

  @UiThread
  public LotteryDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTxtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive, "field 'mBtnPositive' and method 'onClickPositive'");
    target.mBtnPositive = Utils.castView(view, R.id.positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onClickPositive twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPositive(v);
      }
    });
    target.mLotteryBg = Utils.findRequiredViewAsType(source, R.id.lottery_img_bg, "field 'mLotteryBg'", ImageView.class);
    target.mLotteryBill = Utils.findRequiredViewAsType(source, R.id.lottery_txt_bill, "field 'mLotteryBill'", TextView.class);
    target.mLotteryCoupon = Utils.findRequiredViewAsType(source, R.id.lottery_txt_coupon, "field 'mLotteryCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtContent = null;
    target.mBtnPositive = null;
    target.mLotteryBg = null;
    target.mLotteryBill = null;
    target.mLotteryCoupon = null;

    positiveView.setOnClickListener(null);
    positiveView = null;

    this.target = null;
  }
}
