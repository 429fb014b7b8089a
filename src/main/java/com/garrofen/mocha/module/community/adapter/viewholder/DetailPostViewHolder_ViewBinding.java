/*
 * Connects a DetailPostViewHolder to its layout: the constructor finds the title view by id and
 * stores it in the holder, and unbind clears that field and the target again.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class DetailPostViewHolder_ViewBinding<T extends DetailPostViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailPostViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.detail_txt_product_title, "field 'mTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;

    this.target = null;
  }
}
