/*
 * Binds the four views of LiveAdvanceActivity's layout to its fields, by id and type, when
 * constructed, and sets those fields back to null in unbind. A missing id or a wrong view type
 * fails in the constructor, and unbind may run only once.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class LiveAdvanceActivity_ViewBinding<T extends LiveAdvanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveAdvanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the error text used when the id is missing or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.live_advance_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.live_advance_recycler, "field 'mRecycler'", CZRefreshRecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mEmptyTip = Utils.findRequiredViewAsType(source, R.id.empty_tip, "field 'mEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecycler = null;
    target.mBackTop = null;
    target.mEmptyTip = null;

    this.target = null;
  }
}
