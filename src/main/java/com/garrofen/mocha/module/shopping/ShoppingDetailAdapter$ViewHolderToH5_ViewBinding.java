/*
 * Binds a ViewHolderToH5's image and its top spacer view, and sends image taps to onToH5Click with
 * the tapped view, which the holder uses to read the link stored in the view's tag. Like the title
 * binding it is open for subclasses and clears its target only at the end of unbind.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ShoppingDetailAdapter$ViewHolderToH5_ViewBinding<T extends ShoppingDetailAdapter.ViewHolderToH5> implements Unbinder {
  protected T target;

  private View toH5View;

  @UiThread
  public ShoppingDetailAdapter$ViewHolderToH5_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toH5, "field 'toH5' and method 'onToH5Click'");
    target.toH5 = Utils.castView(view, R.id.toH5, "field 'toH5'", ImageView.class);
    toH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToH5Click(v);
      }
    });
    // The spacer is bound without a listener, so unbind needs no stored copy of it.
    target.toH5TopMargin = Utils.findRequiredView(source, R.id.toH5_top_margin, "field 'toH5TopMargin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toH5 = null;
    target.toH5TopMargin = null;

    toH5View.setOnClickListener(null);
    toH5View = null;

    this.target = null;
  }
}
