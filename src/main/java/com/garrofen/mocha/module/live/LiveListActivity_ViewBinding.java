/*
 * Binds the back-to-top widget and the refreshing recycler of the live list activity, and routes
 * clicks on the back and publish views to onClickBack and onClickPublish. A missing id or wrong
 * view type makes the constructor throw. unbind clears the two fields, detaches both click
 * listeners and drops the target, and it throws if called twice.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are not activity fields, so these references are what unbind uses to
   * remove their listeners.
   */
  private View viewBack;

  private View viewPublish;

  @UiThread
  public LiveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.live_list_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_list_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_list_img_back, "method 'onClickBack'");
    viewBack = view;
    // The listener captures target, which keeps the activity reachable from the view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_list_txt_publish, "method 'onClickPublish'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPublish(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackTop = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;

    this.target = null;
  }
}
