/*
 * Connects a ListPostPhotoAdapter row holder to its views. The constructor finds the description
 * text and the image in the row view by id and stores them on the holder. unbind clears both
 * fields and the stored target, so each binding can be released only once.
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

public class ListPostPhotoAdapter$ViewHolder_ViewBinding<T extends ListPostPhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListPostPhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.itempostphoto_txt_desc, "field 'txtDesc'", TextView.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.itemopostphoto_img_show, "field 'imgShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDesc = null;
    target.imgShow = null;

    this.target = null;
  }
}
