/*
 * Fills DetailTextViewHolder's content view by id and clears it on unbind. findRequiredViewAsType
 * fails at once if that id is absent from the layout or is not a TextView.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class DetailTextViewHolder_ViewBinding<T extends DetailTextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailTextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.detail_txt, "field 'mContentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is copied to a local and checked first, so a repeated unbind throws instead of
    // writing to a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentTxt = null;

    this.target = null;
  }
}
