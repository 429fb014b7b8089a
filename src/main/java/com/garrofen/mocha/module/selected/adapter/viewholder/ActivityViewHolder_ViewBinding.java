/*
 * Looks up the four views of an ActivityViewHolder layout by id and stores them in its fields,
 * then clears them on unbind. Each binding unbinds once; a second unbind throws.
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

public class ActivityViewHolder_ViewBinding<T extends ActivityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, and
    // puts the quoted field name in the message, instead of leaving a null field to fail later in
    // showViewContent.
    target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'mPhotoImg'", SimpleDraweeView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTxt'", TextView.class);
    target.mDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTxt'", TextView.class);
    target.mHardAdvView = Utils.findRequiredView(source, R.id.hard_adv, "field 'mHardAdvView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is the bound flag: it is null only after unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhotoImg = null;
    target.mTitleTxt = null;
    target.mDescriptionTxt = null;
    target.mHardAdvView = null;

    this.target = null;
  }
}
