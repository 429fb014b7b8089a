/*
 * Looks up the activity's title bar and refreshable list in a source view, checked against their
 * expected types, and assigns them to its fields. unbind later clears those fields and drops the
 * target.
 */
package com.garrofen.mocha.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

/**
 * The generic target lets the same binding serve XiaoChaMessageActivity and any subclass of it.
 */
public class XiaoChaMessageActivity_ViewBinding<T extends XiaoChaMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XiaoChaMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the view is absent or
    // of another type, instead of leaving null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
