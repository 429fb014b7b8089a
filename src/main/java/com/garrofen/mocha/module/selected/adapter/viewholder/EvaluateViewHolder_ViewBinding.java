/*
 * Looks up the cover, title, head and name views of an EvaluateViewHolder by id with type checks,
 * then sets all four to null on unbind. target is the only state: it is set in the constructor,
 * cleared at the end of unbind, and checked first, so a repeated unbind throws
 * IllegalStateException.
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
import com.garrofen.mocha.widget.UserHeadView;

public class EvaluateViewHolder_ViewBinding<T extends EvaluateViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.evaluate_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.evaluate_txt_title, "field 'mTitleTxt'", TextView.class);
    // The head must be a UserHeadView, since the holder calls setHeadInfo on it; any other view
    // type at this id fails here.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.evaluate_head, "field 'mHeadView'", UserHeadView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.evaluate_txt_name, "field 'mNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mTitleTxt = null;
    target.mHeadView = null;
    target.mNameTxt = null;

    this.target = null;
  }
}
