/*
 * Binds the feed dialog's ButterKnife fields and click handlers. The constructor looks up the
 * title, both number fields and both buttons in the source tree, and wires the buttons to
 * onClickPositive and onClickNegative. unbind clears all five fields and both listeners.
 */
package com.garrofen.mocha.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class FeedDecideDialogFragment_ViewBinding<T extends FeedDecideDialogFragment> implements Unbinder {
  protected T target;

  private View positiveView;
  private View negativeView;

  @UiThread
  public FeedDecideDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout or the view has the
    // wrong type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTxtTitle'", TextView.class);
    target.mFeedLocation = Utils.findRequiredViewAsType(source, R.id.feed_location, "field 'mFeedLocation'", EditText.class);
    target.mFeedTime = Utils.findRequiredViewAsType(source, R.id.feed_time, "field 'mFeedTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.positive, "field 'mBtnPositive' and method 'onClickPositive'");
    target.mBtnPositive = Utils.castView(view, R.id.positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap normally gives one
    // onClickPositive.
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
    target.mFeedLocation = null;
    target.mFeedTime = null;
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
