/*
 * Assigns the cover and title views of a CourseViewHolder by id, checking their types, and sets
 * both fields to null on unbind. The target field shows whether the bindings are live; calling
 * unbind on a cleared binding throws.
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

public class CourseViewHolder_ViewBinding<T extends CourseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the lookup fails, the quoted field name appears in the exception message.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.course_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.course_txt_title, "field 'mTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mTitleTxt = null;

    this.target = null;
  }
}
