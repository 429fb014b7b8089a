/*
 * Assigns BannerHolder's single image field from the inflated row and clears it on unbind.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class BannerHolder_ViewBinding<T extends BannerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BannerHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'banner'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because the target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
