/*
 * Binds the divider header's title TextView into a DividerViewHolder by resource id, and releases
 * it again in unbind(). The constructor fails at once if the inflated header lacks a TextView with
 * that id.
 */
package com.garrofen.mocha.module.message.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class MessageContactAdapter$DividerViewHolder_ViewBinding<T extends MessageContactAdapter.DividerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageContactAdapter$DividerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dividerName = Utils.findRequiredViewAsType(source, R.id.divider_name, "field 'dividerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so clearing twice fails loudly
    // rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerName = null;
  }
}
