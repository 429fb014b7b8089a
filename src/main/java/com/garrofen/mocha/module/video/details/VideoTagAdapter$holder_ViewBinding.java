/*
 * Binds a VideoTagAdapter.holder's title TextView by id; unbind nulls it and throws
 * IllegalStateException when called a second time.
 */
package com.garrofen.mocha.module.video.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class VideoTagAdapter$holder_ViewBinding<T extends VideoTagAdapter.holder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoTagAdapter$holder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
