/*
 * Binding class that fills the three view fields of a holder from its inflated item view and
 * clears them again. The constructor runs once per holder, and unbind() must come after it and at
 * most once.
 */
package com.garrofen.mocha.module.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class XiaoChaMessageAdapter$CZViewHolder_ViewBinding<T extends XiaoChaMessageAdapter.CZViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public XiaoChaMessageAdapter$CZViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the holder
    // never gets a null or mistyped field.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", SimpleDraweeView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.content = null;
    target.time = null;

    this.target = null;
  }
}
