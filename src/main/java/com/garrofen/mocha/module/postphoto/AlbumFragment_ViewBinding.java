/*
 * Connects AlbumFragment's album_recycler view to mRecyclerViewPhotos when constructed and clears
 * that reference in unbind. findRequiredViewAsType fails if the view is missing or of another
 * type, and a second unbind throws IllegalStateException because target is already null.
 */
package com.garrofen.mocha.module.postphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class AlbumFragment_ViewBinding<T extends AlbumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AlbumFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.album_recycler, "field 'mRecyclerViewPhotos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewPhotos = null;

    this.target = null;
  }
}
