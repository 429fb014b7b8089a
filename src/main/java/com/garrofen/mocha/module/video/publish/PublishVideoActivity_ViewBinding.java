/*
 * Connects PublishVideoActivity's view fields and click handlers to its inflated layout. The
 * constructor looks up each required view by id, fills the activity's fields and attaches
 * debounced click listeners. unbind reverses this by clearing the fields and listeners, and it may
 * only be called once.
 */
package com.garrofen.mocha.module.video.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.widget.InputLimitTextView;
import com.garrofen.mocha.widget.PublishShareLayout;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.tag.TagsLayout;

/**
 * Generated class from Butter Knife. Do not modify; changes will be overwritten.
 * 视频发布/编辑页面
 */
public class PublishVideoActivity_ViewBinding<T extends PublishVideoActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View tagsLayoutClickView;

  private View productTagsLayoutClickView;

  private View addTagView;

  private View addProductTagView;

  @UiThread
  public PublishVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", YVideoView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", EditText.class);
    target.mInputLimit = Utils.findRequiredViewAsType(source, R.id.intput_limit, "field 'mInputLimit'", InputLimitTextView.class);
    // layout_tags is both a field and a click target, so it is found once, cast to TagsLayout and
    // then given the onClickAddTag listener.
    view = Utils.findRequiredView(source, R.id.layout_tags, "field 'mTagsLayout' and method 'onClickAddTag'");
    target.mTagsLayout = Utils.castView(view, R.id.layout_tags, "field 'mTagsLayout'", TagsLayout.class);
    tagsLayoutClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start the
    // tag screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_product_tags, "field 'mProductTagsLayout' and method 'onClickAddProductTag'");
    target.mProductTagsLayout = Utils.castView(view, R.id.layout_product_tags, "field 'mProductTagsLayout'", TagsLayout.class);
    productTagsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddProductTag(v);
      }
    });
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.sharelayout, "field 'mShareLayout'", PublishShareLayout.class);
    // add_tag and add_product_tag have no field; they only route clicks to the same two handlers
    // as the tag layouts.
    view = Utils.findRequiredView(source, R.id.add_tag, "method 'onClickAddTag'");
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTag(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_product_tag, "method 'onClickAddProductTag'");
    addProductTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddProductTag(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mVideoView = null;
    target.mDes = null;
    target.mInputLimit = null;
    target.mTagsLayout = null;
    target.mProductTagsLayout = null;
    target.mShareLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tagsLayoutClickView.setOnClickListener(null);
    tagsLayoutClickView = null;
    productTagsLayoutClickView.setOnClickListener(null);
    productTagsLayoutClickView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
    addProductTagView.setOnClickListener(null);
    addProductTagView = null;

    this.target = null;
  }
}
