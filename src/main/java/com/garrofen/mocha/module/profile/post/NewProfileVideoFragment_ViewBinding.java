/*
 * Fills the fragment's list and back-to-top fields from the layout by id and clears them on
 * unbind. Each lookup checks the view's type and fails if the view is missing. unbind nulls both
 * fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.garrofen.mocha.module.profile.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class NewProfileVideoFragment_ViewBinding<T extends NewProfileVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewProfileVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_follow_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBacktop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBacktop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBacktop = null;

    this.target = null;
  }
}
