/*
 * Connects a banner row holder to its divider and banner image, and nulls both on unbind. unbind
 * works once; after that the nulled target makes a repeat call throw IllegalStateException.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public final class ShoppingAdapter$ViewHolderBanner_ViewBinding implements Unbinder {
  private ShoppingAdapter.ViewHolderBanner target;

  @UiThread
  public ShoppingAdapter$ViewHolderBanner_ViewBinding(ShoppingAdapter.ViewHolderBanner target,
      View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The banner field is read from the album_image id, so any layout given to this holder must
    // contain that id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'banner'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ShoppingAdapter.ViewHolderBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.banner = null;
  }
}
