/*
 * Connects a RecyclerSuggestKeyAdapter.ViewHolder to its key text view: the constructor finds it
 * in source by id and stores it in txtKey, and unbind clears it.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecyclerSuggestKeyAdapter$ViewHolder_ViewBinding<T extends RecyclerSuggestKeyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerSuggestKeyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtKey = Utils.findRequiredViewAsType(source, R.id.item_suggest_key_txt_key, "field 'txtKey'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Null here means unbind already ran, so a second call throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtKey = null;

    this.target = null;
  }
}
