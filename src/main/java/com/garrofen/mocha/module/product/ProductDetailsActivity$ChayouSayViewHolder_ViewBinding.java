/*
 * Wires the eight view fields of a ProductDetailsActivity.ChayouSayViewHolder to the views of one
 * inflated row, and clears them on unbind. ButterKnife.bind in the holder's constructor creates
 * this class with the row as source. Unbind may run once, and only after binding.
 */
package com.garrofen.mocha.module.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public final class ProductDetailsActivity$ChayouSayViewHolder_ViewBinding implements Unbinder {
  private ProductDetailsActivity.ChayouSayViewHolder target;

  @UiThread
  public ProductDetailsActivity$ChayouSayViewHolder_ViewBinding(ProductDetailsActivity.ChayouSayViewHolder target,
      View source) {
    this.target = target;

    // The divider uses plain findRequiredView because its field is a View. The other fields are
    // checked against the given class. The quoted text names the field in the exception thrown
    // when an id is missing or the type does not match.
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
    ProductDetailsActivity.ChayouSayViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind throw IllegalStateException.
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
