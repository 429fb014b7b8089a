/*
 * Binds MessageDialogFragment's title, content and positive button from a source view through
 * ButterKnife's Utils lookups, and forwards debounced positive-button clicks to the fragment's
 * onClickPositive. unbind nulls those fields, detaches the click listener and clears the target; a
 * second call throws IllegalStateException.
 */
package com.garrofen.mocha.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class MessageDialogFragment_ViewBinding<T extends MessageDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held separately so the listener can still be removed in unbind after the target's mBtnPositive
   * is cleared.
   */
  private View positiveView;

  @UiThread
  public MessageDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTxtContent'", TextView.class);
    // Fails with an exception naming this field and method if the inflated layout has no view with
    // R.id.positive.
    view = Utils.findRequiredView(source, R.id.positive, "field 'mBtnPositive' and method 'onClickPositive'");
    target.mBtnPositive = Utils.castView(view, R.id.positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPositive(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mBtnPositive = null;

    positiveView.setOnClickListener(null);
    positiveView = null;

    this.target = null;
  }
}
