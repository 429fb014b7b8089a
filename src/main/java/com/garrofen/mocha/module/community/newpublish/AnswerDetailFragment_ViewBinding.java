/*
 * Fills AnswerDetailFragment's list and swipe-refresh fields from its layout, and nulls them and
 * the target on unbind. A second unbind throws.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class AnswerDetailFragment_ViewBinding<T extends AnswerDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws, naming the field, if either id is missing from the fragment layout or
    // has the wrong type.
    target.mFragmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_view, "field 'mFragmentRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentRecyclerView = null;
    target.mSwipeRefresh = null;

    // Clearing the target makes any later unbind throw.
    this.target = null;
  }
}
