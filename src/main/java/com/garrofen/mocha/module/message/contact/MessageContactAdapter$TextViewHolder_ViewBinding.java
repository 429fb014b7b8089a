/*
 * Wires a contact row's UserInfoView and its bottom divider into a TextViewHolder by resource id,
 * and unbind() releases both references. The constructor fails if either view is missing from the
 * row layout or the user view has the wrong type.
 */
package com.garrofen.mocha.module.message.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class MessageContactAdapter$TextViewHolder_ViewBinding<T extends MessageContactAdapter.TextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageContactAdapter$TextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userView'", UserInfoView.class);
    // The divider is bound as a plain View because the adapter only toggles its visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() call throw.
    this.target = null;

    target.userView = null;
    target.divider = null;
  }
}
