/*
 * Connects a TopicViewHolder to its three views: the constructor looks each one up by id in the
 * source view and stores it in the target's fields, and unbind clears those fields. Calling unbind
 * twice throws, because the first call drops the target.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.selected.TopicRecyclerView;

public class TopicViewHolder_ViewBinding<T extends TopicViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the requested class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'mRecyclerView'", TopicRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNoneTxt = Utils.findRequiredViewAsType(source, R.id.none_txt, "field 'mNoneTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mNoneTxt = null;

    this.target = null;
  }
}
