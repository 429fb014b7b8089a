/*
 * Finds a TimelineViewHolder's line and dotImg in its item view and stores them in the holder,
 * then nulls them in unbind. unbind works once, since target is cleared after the first call.
 */
package com.garrofen.mocha.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class TimelineAdapter$TimelineViewHolder_ViewBinding<T extends TimelineAdapter.TimelineViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TimelineAdapter$TimelineViewHolder_ViewBinding(T target, View source) {
    this.target = target;


    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Both locates img_dot and checks that it is an ImageView, throwing if either fails.
    target.dotImg = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'dotImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.line = null;
    target.dotImg = null;

    this.target = null;
  }
}
