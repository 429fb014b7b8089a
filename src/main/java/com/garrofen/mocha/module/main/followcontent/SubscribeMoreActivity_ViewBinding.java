/*
 * Fills a SubscribeMoreActivity's title bar, recycler and back-to-top fields from the given view
 * by id, and throws if any view is missing or has the wrong type. unbind clears the fields and can
 * run only once.
 */
package com.garrofen.mocha.module.main.followcontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class SubscribeMoreActivity_ViewBinding<T extends SubscribeMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // title_bar is resolved through the imported R class, and the other two ids through the app's
    // own R class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mBackTop = null;

    this.target = null;
  }
}
