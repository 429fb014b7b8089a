/*
 * Binds the sign screen's views to a SignActivity and wires its click handlers, then releases them
 * all in unbind. The constructor looks up each required view in source and stores three of them in
 * target fields. It keeps every clickable view in a private field so unbind can detach its
 * listener later. Both sign_winner and view_all route to onClickWinnerList. unbind works once; a
 * second call throws because target has been cleared.
 */
package com.garrofen.mocha.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  private View tipsContainerView;

  private View signGoLayoutView;

  private View signWinnerView;

  private View viewAllView;

  private View signMochaBillView;

  private View signNotifyView;

  private View goMyMochaAccountView;

  private View signButtonView;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tips_container, "field 'mTipsContainer' and method 'onClickTipContainer'");
    // tips_container is both a bound field and a click target, so the same view is also kept in
    // tipsContainerView for unbind.
    target.mTipsContainer = Utils.castView(view, R.id.tips_container, "field 'mTipsContainer'", RelativeLayout.class);
    tipsContainerView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to doClick; the
    // anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTipContainer(v);
      }
    });
    // These two views get no listener, so unbind only has to null their target fields.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mTitlebar = Utils.findRequiredView(source, R.id.sign_title_bar, "field 'mTitlebar'");
    view = Utils.findRequiredView(source, R.id.sign_go_layout, "method 'onClickLayoutGo'");
    signGoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutGo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_winner, "method 'onClickWinnerList'");
    signWinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWinnerList(v);
      }
    });
    // view_all and sign_winner share one handler; the clicked view is passed through as v.
    view = Utils.findRequiredView(source, R.id.view_all, "method 'onClickWinnerList'");
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWinnerList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_mocha_bill, "method 'onClickMochaBill'");
    signMochaBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMochaBill(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_notify, "method 'OnSignNotify'");
    signNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSignNotify(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_my_mocha_account, "method 'onClickLeft'");
    goMyMochaAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickLeft takes no argument, so the clicked view is not passed on.
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_button, "method 'onClickSignButton'");
    signButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTipsContainer = null;
    target.mRootView = null;
    target.mTitlebar = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable after unbind.
    tipsContainerView.setOnClickListener(null);
    tipsContainerView = null;
    signGoLayoutView.setOnClickListener(null);
    signGoLayoutView = null;
    signWinnerView.setOnClickListener(null);
    signWinnerView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
    signMochaBillView.setOnClickListener(null);
    signMochaBillView = null;
    signNotifyView.setOnClickListener(null);
    signNotifyView = null;
    goMyMochaAccountView.setOnClickListener(null);
    goMyMochaAccountView = null;
    signButtonView.setOnClickListener(null);
    signButtonView = null;

    // Cleared last so a later unbind call hits the guard above.
    this.target = null;
  }
}
