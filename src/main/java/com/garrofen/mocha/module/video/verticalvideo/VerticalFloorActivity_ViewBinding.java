/*
 * Assigns VerticalFloorActivity's cover image view from the layout; unbind clears it and throws if
 * called a second time.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class VerticalFloorActivity_ViewBinding<T extends VerticalFloorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerticalFloorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the cover id or it is not a SimpleDraweeView.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.video_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;

    this.target = null;
  }
}
