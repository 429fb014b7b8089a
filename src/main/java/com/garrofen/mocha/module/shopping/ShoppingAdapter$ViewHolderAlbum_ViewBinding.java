/*
 * Connects an album row holder to its cover picture, horizontal commodity strip and indicator, and
 * nulls all three on unbind. Each view is found by id under source and cast to its field's type. A
 * missing id or a wrong type makes the constructor throw, and a second unbind throws because
 * target is already null.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public final class ShoppingAdapter$ViewHolderAlbum_ViewBinding implements Unbinder {
  private ShoppingAdapter.ViewHolderAlbum target;

  @UiThread
  public ShoppingAdapter$ViewHolderAlbum_ViewBinding(ShoppingAdapter.ViewHolderAlbum target,
      View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.shopping_item_album_pic, "field 'pic'", SimpleDraweeView.class);
    target.mRecylerAlbum = Utils.findRequiredViewAsType(source, R.id.shopping_item_album_recyclerview, "field 'mRecylerAlbum'", RecyclerView.class);
    target.mIvIndicator = Utils.findRequiredViewAsType(source, R.id.shopping_item_album_indicator, "field 'mIvIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingAdapter.ViewHolderAlbum target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.mRecylerAlbum = null;
    target.mIvIndicator = null;
  }
}
