/*
 * Sets the five view fields of VerticalVideoDetailHeader from a source view, and clears them in
 * unbind. Each lookup throws if its id is missing from source, naming the field in the message.
 * mHeaderView is looked up as a plain View, matching its field type; the others are cast to their
 * declared types. unbind nulls every field and the target, and throws if called a second time.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class VerticalVideoDetailHeader_ViewBinding<T extends VerticalVideoDetailHeader> implements Unbinder {
  protected T target;

  @UiThread
  public VerticalVideoDetailHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.vv_detail_txt_content, "field 'mTxtContent'", TextView.class);
    target.mRelevantProducts = Utils.findRequiredViewAsType(source, R.id.vv_detail_txt_products, "field 'mRelevantProducts'", TextView.class);
    target.mRecommendNon = Utils.findRequiredViewAsType(source, R.id.vv_txt_data_non, "field 'mRecommendNon'", TextView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.vertical_video_detail_header, "field 'mHeaderView'");
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.vv_product_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtContent = null;
    target.mRelevantProducts = null;
    target.mRecommendNon = null;
    target.mHeaderView = null;
    target.mContainer = null;

    this.target = null;
  }
}
