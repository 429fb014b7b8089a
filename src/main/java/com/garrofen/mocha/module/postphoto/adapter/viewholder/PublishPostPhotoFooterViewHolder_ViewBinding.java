/*
 * Connects PublishPostPhotoFooterViewHolder to its inflated layout. It assigns the share layout
 * and both tag layouts, and routes five clickable views to the holder's three click handlers. The
 * product-tag area and the add-product-tag button both call onClickAddProductTag, and the tag area
 * and the add-tag button both call onClickAddTag. Each clickable view is kept in a field so unbind
 * can detach its listener before every reference is nulled, and unbind can run only once.
 */
package com.garrofen.mocha.module.postphoto.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.PublishShareLayout;
import com.garrofen.mocha.widget.tag.TagsLayout;

public class PublishPostPhotoFooterViewHolder_ViewBinding<T extends PublishPostPhotoFooterViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * that follow.
   */
  private View viewAddPhoto;

  private View viewAddProductTag;

  private View viewProductTags;

  private View viewAddTag;

  private View viewTags;

  @UiThread
  public PublishPostPhotoFooterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.sharelayout, "field 'mShareLayout'", PublishShareLayout.class);
    // Looked up as a plain View first, so one view serves as the typed field and also as a click
    // target.
    view = Utils.findRequiredView(source, R.id.publishpostphoto_layout_product_tags, "field 'mLayoutProductTag' and method 'onClickAddProductTag'");
    target.mLayoutProductTag = Utils.castView(view, R.id.publishpostphoto_layout_product_tags, "field 'mLayoutProductTag'", TagsLayout.class);
    viewProductTags = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks posted in the same frame as
    // one it has already handled, then passes the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can reach it; the click goes straight to the
        // holder's handler.
        target.onClickAddProductTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishpostphoto_layout_tags, "field 'mLayoutTag' and method 'onClickAddTag'");
    target.mLayoutTag = Utils.castView(view, R.id.publishpostphoto_layout_tags, "field 'mLayoutTag'", TagsLayout.class);
    viewTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishpostphoto_img_addphoto, "method 'onClickAddPhoto'");
    viewAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_post_photo_add_product_tag, "method 'onClickAddProductTag'");
    viewAddProductTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddProductTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishpostphoto_add_tag, "method 'onClickAddTag'");
    viewAddTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTag(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareLayout = null;
    target.mLayoutProductTag = null;
    target.mLayoutTag = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into a
    // holder that has been unbound.
    viewProductTags.setOnClickListener(null);
    viewProductTags = null;
    viewTags.setOnClickListener(null);
    viewTags = null;
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
    viewAddProductTag.setOnClickListener(null);
    viewAddProductTag = null;
    viewAddTag.setOnClickListener(null);
    viewAddTag = null;

    this.target = null;
  }
}
