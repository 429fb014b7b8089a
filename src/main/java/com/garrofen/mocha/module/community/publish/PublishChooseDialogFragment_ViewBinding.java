/*
 * Finds the dialog's title text view and list view by id in the inflated layout and stores them in
 * the fragment's fields, then clears them again on unbind. Both lookups are required, so a layout
 * without either id fails when binding.
 */
package com.garrofen.mocha.module.community.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class PublishChooseDialogFragment_ViewBinding<T extends PublishChooseDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublishChooseDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
