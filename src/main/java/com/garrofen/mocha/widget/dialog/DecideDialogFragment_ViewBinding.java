/*
 * Binds the dialog's ButterKnife fields and click handlers. The constructor finds each required
 * view in the source tree and wires both buttons to onClickPositive and onClickNegative. unbind
 * clears the fields and listeners again.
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

public class DecideDialogFragment_ViewBinding<T extends DecideDialogFragment> implements Unbinder {
  protected T target;

  private View positiveView;
  private View negativeView;

  @UiThread
  public DecideDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has the
    // wrong type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTxtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive, "field 'mBtnPositive' and method 'onClickPositive'");
    target.mBtnPositive = Utils.castView(view, R.id.positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap normally calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPositive(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative, "field 'mBtnNegative' and method 'onClickNegative'");
    target.mBtnNegative = Utils.castView(view, R.id.negative, "field 'mBtnNegative'", Button.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNegative(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;


    // Listeners are removed so the buttons no longer hold references back to the target.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;

    this.target = null;
  }
}
