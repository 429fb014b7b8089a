/*
 * Connects a RecyclerPublishTagAdapter row holder to its tag text view. The constructor finds the
 * view by id in the row and stores it on the holder. unbind clears it and the stored target, so
 * each binding can be released only once.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecyclerPublishTagAdapter$ViewHolder_ViewBinding<T extends RecyclerPublishTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerPublishTagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtTag = Utils.findRequiredViewAsType(source, R.id.publishpostphoto_itemtag_txt_tag, "field 'mTxtTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTag = null;

    this.target = null;
  }
}
