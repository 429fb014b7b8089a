/*
 * Butter Knife binding that assigns LoadingLayoutControl's three view fields from the source view
 * and clears them on unbind.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;
import com.garrofen.mocha.widget.bouncyloading.BouncyLoadingView;

public class LoadingLayoutControl_ViewBinding<T extends LoadingLayoutControl> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingLayoutControl_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout without
    // these views fails at construction.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.loading_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.loading_head, "field 'mHeadView'", UserHeadView.class);
    target.mBouncyLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_bouncy_loading, "field 'mBouncyLoadingView'", BouncyLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mHeadView = null;
    target.mBouncyLoadingView = null;

    this.target = null;
  }
}
