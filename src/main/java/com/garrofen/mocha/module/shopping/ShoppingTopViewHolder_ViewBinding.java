/*
 * Looks up the FlipperView by id in the source view and assigns it to the holder's mFlipperView,
 * failing with a message naming the field if it is missing or of another type. unbind sets that
 * field and the target to null, and a second unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FlipperView;

public class ShoppingTopViewHolder_ViewBinding<T extends ShoppingTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlipperView = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'mFlipperView'", FlipperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlipperView = null;

    this.target = null;
  }
}
