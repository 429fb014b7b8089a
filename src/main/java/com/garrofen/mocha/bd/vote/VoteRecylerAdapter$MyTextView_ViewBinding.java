/*
 * Binds the name TextView of a VoteRecylerAdapter category row holder and clears it again on
 * unbind.
 */
package com.garrofen.mocha.bd.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class VoteRecylerAdapter$MyTextView_ViewBinding<T extends VoteRecylerAdapter.MyTextView> implements Unbinder {
  protected T target;

  @UiThread
  public VoteRecylerAdapter$MyTextView_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error: the target is cleared below, so this check throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;

    this.target = null;
  }
}
