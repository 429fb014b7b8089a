/*
 * Attaches the holder's title TextView from its item layout and clears it again on unbind.
 */
package com.garrofen.mocha.module.floor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TitleViewHolder_ViewBinding<T extends TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks title_txt_title or if that view is not a TextView.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt_title, "field 'mTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;

    this.target = null;
  }
}
