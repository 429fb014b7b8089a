/*
 * Fills AlbumHolder's three view fields from the inflated row and clears them again on unbind.
 * Each lookup throws, naming the field, if the id is missing or the view has another type.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class AlbumHolder_ViewBinding<T extends AlbumHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AlbumHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.shopping_item_album_pic, "field 'pic'", SimpleDraweeView.class);
    target.mRecylerAlbum = Utils.findRequiredViewAsType(source, R.id.shopping_item_album_recyclerview, "field 'mRecylerAlbum'", RecyclerView.class);
    target.mIvIndicator = Utils.findRequiredViewAsType(source, R.id.shopping_item_album_indicator, "field 'mIvIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is nulled at the end of unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.mRecylerAlbum = null;
    target.mIvIndicator = null;

    // Dropping the holder reference marks this binding as cleared.
    this.target = null;
  }
}
