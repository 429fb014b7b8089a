/*
 * Connects LetterUpdateActivity's title bar and recycler view to its fields. Clicks on the
 * negative and positive buttons go to onClickNegative and onClickPositive through debouncing
 * listeners. Each button is stored so unbind can detach its listener, and unbind then clears the
 * target, so calling it twice throws IllegalStateException.
 */
package com.garrofen.mocha.module.letter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class LetterUpdateActivity_ViewBinding<T extends LetterUpdateActivity> implements Unbinder {
  protected T target;

  private View negativeBtn;
  private View positiveBtn;

  @UiThread
  public LetterUpdateActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.update_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.update_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Uses separate locals instead of reusing the view parameter, because the root view is still
    // needed for the second button lookup.
    View negative = Utils.findRequiredView(view, R.id.update_btn_negative, "method 'onClickNegative'");
    negativeBtn = negative;
    negative.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickNegative(view);
      }
    });
    View positive = Utils.findRequiredView(view, R.id.update_btn_positive, "method 'onClickPositive'");
    positiveBtn = positive;
    positive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickPositive(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise fail on the already nulled button
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;

    // Removes both listeners so neither button keeps a reference to the activity after unbind.
    negativeBtn.setOnClickListener(null);
    negativeBtn = null;
    positiveBtn.setOnClickListener(null);
    positiveBtn = null;

    this.target = null;
  }
}
