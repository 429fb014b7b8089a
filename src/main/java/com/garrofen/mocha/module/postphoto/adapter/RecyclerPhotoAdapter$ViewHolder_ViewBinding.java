/*
 * Connects a RecyclerPhotoAdapter photo cell to its views. The constructor finds the thumbnail,
 * the video icon and the duration text in the cell view by id and stores them on the holder.
 * unbind clears all three fields and the stored target, so each binding can be released only once.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecyclerPhotoAdapter$ViewHolder_ViewBinding<T extends RecyclerPhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerPhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgThum = Utils.findRequiredViewAsType(source, R.id.itemalbum_img_thum, "field 'imgThum'", ImageView.class);
    target.imgVideoIcon = Utils.findRequiredViewAsType(source, R.id.itemalbum_img_video, "field 'imgVideoIcon'", ImageView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.itemalbum_txt_duration, "field 'txtDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgThum = null;
    target.imgVideoIcon = null;
    target.txtDuration = null;

    this.target = null;
  }
}
