/*
 * Wires TariffInfoDialogFragment's views for ButterKnife: the constructor finds the three
 * TextViews and the cancel button in source and routes cancel clicks, through a debouncing
 * listener, to onClickCancel. unbind undoes this and may run once.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TariffInfoDialogFragment_ViewBinding<T extends TariffInfoDialogFragment> implements Unbinder {
  protected T target;

  private View cancelView;

  @UiThread
  public TariffInfoDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if a view is missing or of
    // another type.
    target.mShipFrom = Utils.findRequiredViewAsType(source, R.id.shipfrom, "field 'mShipFrom'", TextView.class);
    target.mTariffRate = Utils.findRequiredViewAsType(source, R.id.tariffrate, "field 'mTariffRate'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    // Kept so that unbind can remove the click listener.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShipFrom = null;
    target.mTariffRate = null;
    target.mDescription = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
