/*
 * Fills the picture holder's image field from its item view, and nulls the field and the target
 * again on unbind. A second unbind throws.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class AnswerDetailAdapter$PicViewHolder_ViewBinding<T extends AnswerDetailAdapter.PicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerDetailAdapter$PicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws, naming mImageView, if R.id.image is absent from the item layout or is
    // not a SimpleDraweeView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    this.target = null;
  }
}
