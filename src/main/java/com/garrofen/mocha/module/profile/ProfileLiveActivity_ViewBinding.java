/*
 * Binds ProfileLiveActivity's title bar, back-to-top view and refreshing list from the root view,
 * and nulls them in unbind.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ProfileLiveActivity_ViewBinding<T extends ProfileLiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.live_list_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.live_list_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    // A missing view or wrong type for any of these ids fails at bind time, before the activity
    // can use the fields.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_list_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mBackTop = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
