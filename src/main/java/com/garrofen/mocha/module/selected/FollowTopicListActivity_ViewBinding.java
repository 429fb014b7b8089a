/*
 * Butter Knife binding for the topic list screen. The constructor looks up three required views by
 * id in the source view and stores them in the activity's fields. unbind nulls those fields and
 * the target. Each binding object can be unbound only once.
 */
package com.garrofen.mocha.module.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class FollowTopicListActivity_ViewBinding<T extends FollowTopicListActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  protected T target;

  @UiThread
  public FollowTopicListActivity_ViewBinding(T target, View source) {
    this.target = target;


    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.topic_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mBackTop = null;

    // Clearing the target is what makes any later unbind call fail.
    this.target = null;

  }
}
