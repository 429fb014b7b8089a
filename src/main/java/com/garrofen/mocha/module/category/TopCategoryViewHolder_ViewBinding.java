/*
 * Fills TopCategoryViewHolder's name and grid fields with views found by id, throwing if either is
 * missing or of the wrong type. unbind nulls both fields and the target reference, so calling it a
 * second time throws IllegalStateException.
 */
package com.garrofen.mocha.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TopCategoryViewHolder_ViewBinding<T extends TopCategoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopCategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.top_txt_name, "field 'mNameTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler_secondary, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTxt = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
