/*
 * Fills HangScrollRecyclerView's recycler view and hang layout fields from views found by id under
 * the given root, and clears both fields on unbind. The fields are package-private, so this class
 * in the same package can assign them. ButterKnife.bind in init runs this binding before either
 * field is used.
 */
package com.garrofen.mocha.widget.hangscroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class HangScrollRecyclerView_ViewBinding<T extends HangScrollRecyclerView> implements Unbinder {
  protected T target;

  @UiThread
  public HangScrollRecyclerView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hang_scroll_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Typed as ViewGroup, so the view with this id must be a ViewGroup.
    target.mHangLayout = Utils.findRequiredViewAsType(source, R.id.hang_scroll_layout_hang, "field 'mHangLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mHangLayout = null;

    this.target = null;
  }
}
