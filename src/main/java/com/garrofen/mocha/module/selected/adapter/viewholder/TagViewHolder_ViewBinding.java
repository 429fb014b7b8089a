/*
 * Links TagViewHolder's four view fields to an inflated row, and clears them along with the holder
 * reference on unbind, which may run only once.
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

public class TagViewHolder_ViewBinding<T extends TagViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TagViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A typed lookup throws when the id is absent or the view is not of the given class. The
    // quoted field name appears in the error.
    target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'mPhotoImg'", SimpleDraweeView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", TextView.class);
    // make_photo and hard_adv use findRequiredView with no class check because their fields are
    // plain View; a missing id still throws.
    target.makePhoto = Utils.findRequiredView(source, R.id.make_photo, "field 'makePhoto'");
    target.mHardAdvView = Utils.findRequiredView(source, R.id.hard_adv, "field 'mHardAdvView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoImg = null;
    target.viewCount = null;
    target.makePhoto = null;
    target.mHardAdvView = null;

    this.target = null;
  }
}
