/*
 * Finds the title and count TextViews for QuestionViewHolder and nulls both fields on unbind.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class QuestionViewHolder_ViewBinding<T extends QuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view that is not a TextView throws here, naming
    // the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if an earlier unbind already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mCount = null;

    this.target = null;
  }
}
