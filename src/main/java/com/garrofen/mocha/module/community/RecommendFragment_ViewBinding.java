/*
 * Connects the two views a RecommendFragment declares to its layout by resource id, and clears
 * them again on unbind.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.selected.DisableScrollURecyclerView;
import com.garrofen.mocha.widget.RecyclerViewBackTop;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups go through findRequiredViewAsType, so each view must exist in the layout under
    // its id and be of the stated type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'mRecyclerView'", DisableScrollURecyclerView.class);
    target.mBacktop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBacktop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the fragment's view fields are null, so later uses of them need a new binding.
    target.mRecyclerView = null;
    target.mBacktop = null;

    this.target = null;
  }
}
