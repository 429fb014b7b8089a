/*
 * ButterKnife binder for SelectTypeVC. The constructor looks up the list and the info text in
 * source and assigns them to the target's fields, and unbind nulls them again, once only.
 */
package com.garrofen.mocha.module.letter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SelectTypeVC_ViewBinding<T extends SelectTypeVC> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTypeVC_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // class, so a wrong layout fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_type_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectedInfoTxt = Utils.findRequiredViewAsType(source, R.id.select_type_txt_info, "field 'mSelectedInfoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSelectedInfoTxt = null;

    // Dropping target releases the controller and marks this binder as spent.
    this.target = null;
  }
}
