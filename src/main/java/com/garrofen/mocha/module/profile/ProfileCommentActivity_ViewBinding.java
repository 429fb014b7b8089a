/*
 * Binds ProfileCommentActivity's title bar, refreshing list and back-to-top view from the given
 * root view, and nulls them again in unbind.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.mobileim.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class ProfileCommentActivity_ViewBinding<T extends ProfileCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar id comes from the com.alibaba.mobileim R class, while the other two ids come
    // from the app's own R class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.profile_comment_recyclerview, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, com.garrofen.mocha.R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mBackTop = null;

    this.target = null;
  }
}
