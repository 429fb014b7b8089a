/*
 * Fills a NewProfilePostFragment's list and back-to-top fields from its inflated view and clears
 * them later. The constructor looks up each required view by id and casts it; unbind nulls both
 * fields and drops the target.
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

public class NewProfilePostFragment_ViewBinding<T extends NewProfilePostFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewProfilePostFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is absent or has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_follow_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBacktop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBacktop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBacktop = null;

    this.target = null;
  }
}
