/*
 * Connects NewAwardsActivity's @BindView fields to their views: the constructor looks up each ID
 * in source, checking that the view exists and has the field's type, and unbind clears the same
 * fields. unbind may run only once, because the second call finds target null and throws.
 */
package com.garrofen.mocha.module.awards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.VideoHighLightView;
import com.garrofen.mocha.widget.hangscroll.HangScrollRecyclerView;
import com.garrofen.mocha.widget.refresh.CustomPtrLayout;

public class NewAwardsActivity_ViewBinding<T extends NewAwardsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewAwardsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the field in its error when the view is missing or has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.awards_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.awards_refresh_layout, "field 'mRefreshLayout'", CustomPtrLayout.class);
    target.mHangScrollRecyclerView = Utils.findRequiredViewAsType(source, R.id.awards_recycler, "field 'mHangScrollRecyclerView'", HangScrollRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.awards_back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mVideoHighLight = Utils.findRequiredViewAsType(source, R.id.video_highlight, "field 'mVideoHighLight'", VideoHighLightView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.mHangScrollRecyclerView = null;
    target.mBackTop = null;
    target.mVideoHighLight = null;
    target.mRootView = null;

    // Dropping target releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
