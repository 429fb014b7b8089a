/*
 * Binds SubjectDetailsActivity's views through Butter Knife. The constructor finds each required
 * view by id under source and assigns it to the target's fields, with the field name used in the
 * error message when a view is missing or has the wrong type. unbind nulls those same fields and
 * then the target reference, so a second unbind call fails.
 */
package com.garrofen.mocha.module.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.recyclerview.CZRecyclerView;

/**
 * The generic parameter lets the binding serve SubjectDetailsActivity or a subclass of it.
 */
public class SubjectDetailsActivity_ViewBinding<T extends SubjectDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.shopping_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mShare = Utils.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.subject_recyclerview, "field 'mRecyclerview'", CZRecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.screen, "field 'mRootView'", ResizeRelativeLayout.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.subject_detail_layout_input, "field 'mReplyLayout'", ViewGroup.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mRefresh = null;
    target.mShare = null;
    target.mRecyclerview = null;
    target.mRootView = null;
    target.mReplyLayout = null;
    target.mBackTop = null;

    // Dropping the target reference releases the activity from this binding and marks it as
    // unbound.
    this.target = null;
  }
}
