/*
 * ButterKnife Unbinder for SelectItemSheet: it finds the title TextView and the RecyclerView in
 * the inflated source and assigns them to the sheet's fields. unbind clears both fields and its
 * own target, and it may run only once.
 */
package com.garrofen.mocha.module.shopping.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SelectItemSheet_ViewBinding<T extends SelectItemSheet> implements Unbinder {
  protected T target;

  @UiThread
  public SelectItemSheet_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.dialog_list_txt_title, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTxtTitle = null;

    this.target = null;
  }
}
