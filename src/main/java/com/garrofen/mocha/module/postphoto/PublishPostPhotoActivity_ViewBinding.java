/*
 * Binds the two required views of a PublishPostPhotoActivity from its inflated layout and later
 * clears them. The constructor assigns the recycler and title bar fields by id, and fails if
 * either view is missing or has the wrong type. unbind nulls both fields and the target, so a
 * second call throws.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class PublishPostPhotoActivity_ViewBinding<T extends PublishPostPhotoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishPostPhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPostPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.publishpostphoto_recycler, "field 'mPostPhotoRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.publishpostphoto_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPostPhotoRecyclerView = null;
    target.mTitleBar = null;

    this.target = null;
  }
}
