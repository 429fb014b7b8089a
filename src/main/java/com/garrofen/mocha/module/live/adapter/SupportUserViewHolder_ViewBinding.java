/*
 * Finds the head, name and rank views in a SupportUserViewHolder row and assigns them to its
 * fields. unbind nulls them and the target, so only the first unbind succeeds.
 */
package com.garrofen.mocha.module.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class SupportUserViewHolder_ViewBinding<T extends SupportUserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SupportUserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.support_head, "field 'mHeadView'", SimpleDraweeView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.support_txt_name, "field 'mNameTxt'", TextView.class);
    target.mRankTxt = Utils.findRequiredViewAsType(source, R.id.support_txt_rank, "field 'mRankTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mNameTxt = null;
    target.mRankTxt = null;

    this.target = null;
  }
}
