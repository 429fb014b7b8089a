/*
 * Fills TabsFloatLayer's recycler view field from the tabs_recycler view under the given root and
 * clears the field again on unbind. The field is package-private, which lets this class in the
 * same package assign it.
 */
package com.garrofen.mocha.widget.floatlayer.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TabsFloatLayer_ViewBinding<T extends TabsFloatLayer> implements Unbinder {
  protected T target;

  @UiThread
  public TabsFloatLayer_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabs_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
