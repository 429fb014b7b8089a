/*
 * Connects LetterPayActivity's title bar and the two price text views to its fields, and sends
 * clicks on the pay button to onClickPay through a debouncing listener. Missing or mistyped views
 * make the required lookups throw. unbind nulls the fields, removes the button listener and clears
 * the target, so a second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.letter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class LetterPayActivity_ViewBinding<T extends LetterPayActivity> implements Unbinder {
  protected T target;

  private View payBtn;

  @UiThread
  public LetterPayActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.pay_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTotalTxt = Utils.findRequiredViewAsType(view, R.id.pay_txt_total, "field 'mTotalTxt'", TextView.class);
    target.mSaveTxt = Utils.findRequiredViewAsType(view, R.id.pay_txt_save, "field 'mSaveTxt'", TextView.class);
    // The root view parameter is overwritten here, so all field lookups must come first.
    view = Utils.findRequiredView(view, R.id.pay_btn_pay, "method 'onClickPay'");
    payBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPay(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTotalTxt = null;
    target.mSaveTxt = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    payBtn.setOnClickListener(null);
    payBtn = null;

    this.target = null;
  }
}
