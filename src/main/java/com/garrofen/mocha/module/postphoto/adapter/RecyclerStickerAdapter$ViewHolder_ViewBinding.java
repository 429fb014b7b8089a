/*
 * Binds the sticker row's cover, not-downloaded marker, new marker and name views onto a
 * RecyclerStickerAdapter.ViewHolder, and clears those fields again on unbind.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class RecyclerStickerAdapter$ViewHolder_ViewBinding<T extends RecyclerStickerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerStickerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a row layout lacking any of these four ids fails as soon as the holder is
    // built.
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.sticker_img_cover, "field 'mImgCover'", SimpleDraweeView.class);
    target.mImgNoDown = Utils.findRequiredViewAsType(source, R.id.sticker_img_nodown, "field 'mImgNoDown'", ImageView.class);
    target.mImgNew = Utils.findRequiredViewAsType(source, R.id.sticker_img_new, "field 'mImgNew'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.sticker_txt_name, "field 'mTxtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCover = null;
    target.mImgNoDown = null;
    target.mImgNew = null;
    target.mTxtName = null;

    this.target = null;
  }
}
