/*
 * Binds TopicHolder's horizontal list, title and empty-state text from a root view and releases
 * them. Each is looked up by id as a required view of its declared type, the list as a
 * TopicRecyclerView. unbind nulls the three fields and then target, so calling it twice throws
 * IllegalStateException.
 */
package com.garrofen.mocha.module.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TopicHolder_ViewBinding<T extends TopicHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'mRecyclerView'", TopicRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNoneTxt = Utils.findRequiredViewAsType(source, R.id.none_txt, "field 'mNoneTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mNoneTxt = null;

    this.target = null;
  }
}
