/*
 * Looks up six required views of the live-detail activity layout by id and stores them in the
 * activity's fields, with no listeners attached. Construction throws if any id is missing from
 * source or a view has a different type. unbind nulls the same six fields and then the target, and
 * a repeated unbind throws IllegalStateException.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.live.LiveRootLayout;
import com.garrofen.mocha.widget.live.LiveViewPager;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.live_detail_layout_root, "field 'mRootLayout'", LiveRootLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.live_detail_pager, "field 'mViewPager'", LiveViewPager.class);
    // Unlike the typed fields, mLoadingLayout and avView are stored as plain View, so no type
    // check is made for them.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.live_detail_layout_loading, "field 'mLoadingLayout'");
    target.avView = Utils.findRequiredView(source, R.id.av_video_layer_ui, "field 'avView'");
    target.mCloseSmallImg = Utils.findRequiredViewAsType(source, R.id.live_detail_img_close_window, "field 'mCloseSmallImg'", ImageView.class);
    target.mConnectRequestLayout = Utils.findRequiredViewAsType(source, R.id.live_detail_connect, "field 'mConnectRequestLayout'", ConnectRequestLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.mViewPager = null;
    target.mLoadingLayout = null;
    target.avView = null;
    target.mCloseSmallImg = null;
    target.mConnectRequestLayout = null;

    this.target = null;
  }
}
