/*
 * Connects a RecyclerAlbumAdapter row holder to its views. The constructor finds the cover image
 * and the title text in the row view by id and stores them on the holder. unbind clears both
 * fields and the stored target, so each binding can be released only once.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecyclerAlbumAdapter$ViewHolder_ViewBinding<T extends RecyclerAlbumAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerAlbumAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.itemalbum_img_cover, "field 'mImgCover'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.itemalbum_txt_title, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has run throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCover = null;
    target.mTxtTitle = null;

    this.target = null;
  }
}
