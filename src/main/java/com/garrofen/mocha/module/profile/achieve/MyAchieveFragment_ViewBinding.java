/*
 * Wires the achieve_next view of a MyAchieveFragment layout to the fragment's onClickNext, on top
 * of the base class bindings, and undoes that wiring in unbind.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class MyAchieveFragment_ViewBinding<T extends MyAchieveFragment> extends BaseAchieveFragment_ViewBinding<T> {
  private View viewAchieveNext;

  @UiThread
  public MyAchieveFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if the layout has no achieve_next view; the description string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.achieve_next, "method 'onClickNext'");
    viewAchieveNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext(v);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    // Clearing the listener and the reference stops the view from calling back into the fragment
    // after unbind.
    viewAchieveNext.setOnClickListener(null);
    viewAchieveNext = null;
  }
}
