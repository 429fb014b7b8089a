/*
 * Sets VerticalVideoAuthorLayout's four view fields from a source view and clears them again in
 * unbind. Each lookup throws if its id is missing from source. No click listeners are attached
 * here, so unbind only nulls the fields and the target reference. Calling unbind a second time
 * throws, because target is already null.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class VerticalVideoAuthorLayout_ViewBinding<T extends VerticalVideoAuthorLayout> implements Unbinder {
  protected T target;

  @UiThread
  public VerticalVideoAuthorLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.host_head, "field 'mHeadView'", UserHeadView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.host_txt_name, "field 'mNameTxt'", TextView.class);
    target.mViewerCountTxt = Utils.findRequiredViewAsType(source, R.id.host_txt_viewer_count, "field 'mViewerCountTxt'", TextView.class);
    target.mFollowTxt = Utils.findRequiredViewAsType(source, R.id.host_txt_follow, "field 'mFollowTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mNameTxt = null;
    target.mViewerCountTxt = null;
    target.mFollowTxt = null;

    this.target = null;
  }
}
