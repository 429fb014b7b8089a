/*
 * Fills an ActivitySetActivity's back-to-top, title bar and refreshable list fields from the views
 * under a source view, and clears them again on unbind; the constructor must run on the UI thread
 * and unbind may be called only once.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ActivitySetActivity_ViewBinding<T extends ActivitySetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_set_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_set_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackTop = null;
    target.mTitleBar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
