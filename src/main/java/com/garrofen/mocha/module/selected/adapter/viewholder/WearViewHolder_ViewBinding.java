/*
 * Binds the cover and title fields of a WearViewHolder and nulls both in unbind. A missing ID or a
 * view of the wrong type throws when the binding is constructed.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

/**
 * Binds the cover image and title of a WearViewHolder.
 */
public class WearViewHolder_ViewBinding<T extends WearViewHolder> implements Unbinder {
  /**
   * The holder being bound; null after unbind.
   */
  protected T target;

  @UiThread
  public WearViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The cover must be a SimpleDraweeView, because WearViewHolder hands it to the image loader.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.wear_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.wear_txt_title, "field 'mTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mTitleTxt = null;

    this.target = null;
  }
}
