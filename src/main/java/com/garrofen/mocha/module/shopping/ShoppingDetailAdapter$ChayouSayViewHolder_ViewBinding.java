/*
 * Wires the views of one chayou-say list row into a ChayouSayViewHolder and later releases them.
 * The constructor looks up eight views in the inflated row by id and stores each in the holder's
 * matching field. unbind clears those same fields and this object's reference to the holder. The
 * constructor must run on the UI thread before the holder is used, and unbind may run only once.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public final class ShoppingDetailAdapter$ChayouSayViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which also marks that the bindings are gone.
   */
  private ShoppingDetailAdapter.ChayouSayViewHolder target;

  @UiThread
  public ShoppingDetailAdapter$ChayouSayViewHolder_ViewBinding(
      ShoppingDetailAdapter.ChayouSayViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is missing
    // from the row layout, so a layout change fails here rather than with a later
    // NullPointerException.
    target.vDivider = Utils.findRequiredView(source, R.id.chayou_say_v_divider, "field 'vDivider'");
    target.head = Utils.findRequiredViewAsType(source, R.id.chayou_say_head, "field 'head'", UserHeadView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.chayou_say_txt_name, "field 'txtName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.chayou_say_txt_content, "field 'txtContent'", TextView.class);
    target.imgPhoto1 = Utils.findRequiredViewAsType(source, R.id.chayou_say_img_post_photo_1, "field 'imgPhoto1'", SimpleDraweeView.class);
    target.imgPhoto2 = Utils.findRequiredViewAsType(source, R.id.chayou_say_img_post_photo_2, "field 'imgPhoto2'", SimpleDraweeView.class);
    target.imgPhoto3 = Utils.findRequiredViewAsType(source, R.id.chayou_say_img_post_photo_3, "field 'imgPhoto3'", SimpleDraweeView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.chayou_say_layout_post_photo, "field 'layoutPhoto'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ShoppingDetailAdapter.ChayouSayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;
    target.head = null;
    target.txtName = null;
    target.txtContent = null;
    target.imgPhoto1 = null;
    target.imgPhoto2 = null;
    target.imgPhoto3 = null;
    target.layoutPhoto = null;
  }
}
