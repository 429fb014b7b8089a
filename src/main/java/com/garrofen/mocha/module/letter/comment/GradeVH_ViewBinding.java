/*
 * Binds GradeVH's name text and rating bar by id from the row view and releases them in unbind.
 * Lookups go through required-view helpers, so a missing id makes the binding fail.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.properratingbar.ProperRatingBar;

public class GradeVH_ViewBinding<T extends GradeVH> implements Unbinder {
  protected T target;

  @UiThread
  public GradeVH_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.grade_txt_name, "field 'mNameTxt'", TextView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.grade_rating, "field 'mRating'", ProperRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTxt = null;
    target.mRating = null;

    this.target = null;
  }
}
