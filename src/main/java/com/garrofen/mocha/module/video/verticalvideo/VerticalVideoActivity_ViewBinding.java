/*
 * Connects VerticalVideoActivity's view fields and click handlers to the views of a source layout,
 * and undoes that in unbind. The constructor looks up each view id in source and assigns the typed
 * view to the target's field. For each clickable view it also keeps its own reference, so the
 * listener can be removed later. Clicks go through debounced listeners that call the target's
 * click methods, and two of those methods receive the clicked view. unbind may be called only
 * once; afterwards the target no longer holds these views and the views no longer call back into
 * it.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.vertical.VSVideoView;

public class VerticalVideoActivity_ViewBinding<T extends VerticalVideoActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners; closeView has no
   * matching field on the target.
   */
  private View commentView;

  private View detailView;

  private View likeLayout;

  private View collectView;

  private View closeView;

  @UiThread
  public VerticalVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the quoted description
    // names the field or method that needed it, so a layout change shows up at bind time rather
    // than as a later null.
    target.mAuthorLayout = Utils.findRequiredView(source, R.id.vertical_video_layout_host, "field 'mAuthorLayout'");
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.vertical_video_txt_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoLikeImg = Utils.findRequiredViewAsType(source, R.id.vertical_video_img_like, "field 'mVideoLikeImg'", ImageView.class);
    target.mVideoLikeTxt = Utils.findRequiredViewAsType(source, R.id.vertical_video_txt_like, "field 'mVideoLikeTxt'", TextView.class);
    // The same view backs both a field and a click method, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.vertical_video_txt_comment, "field 'mVideoCommentView' and method 'onClickComment'");
    target.mVideoCommentView = Utils.castView(view, R.id.vertical_video_txt_comment, "field 'mVideoCommentView'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vertical_video_video, "field 'mVideoView'", VSVideoView.class);
    target.mTransformCoverImg = Utils.findRequiredViewAsType(source, R.id.vertical_video_img_trans, "field 'mTransformCoverImg'", SimpleDraweeView.class);
    target.mRecommendLayout = Utils.findRequiredView(source, R.id.vertical_video_layout_recommend, "field 'mRecommendLayout'");
    view = Utils.findRequiredView(source, R.id.vertical_video_txt_detail, "field 'mDetailView' and method 'onClickDetail'");
    target.mDetailView = Utils.castView(view, R.id.vertical_video_txt_detail, "field 'mDetailView'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.vertical_video_like_layout, "field 'mLikeLayout' and method 'onClickLike'");
    target.mLikeLayout = view;
    likeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.vertical_video_collect_text, "field 'mCollectTxt' and method 'onClickCollect'");
    target.mCollectTxt = Utils.castView(view, R.id.vertical_video_collect_text, "field 'mCollectTxt'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.vertical_video_img_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAuthorLayout = null;
    target.mVideoTitle = null;
    target.mVideoLikeImg = null;
    target.mVideoLikeTxt = null;
    target.mVideoCommentView = null;
    target.mVideoView = null;
    target.mTransformCoverImg = null;
    target.mRecommendLayout = null;
    target.mDetailView = null;
    target.mLikeLayout = null;
    target.mCollectTxt = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the activity.
    commentView.setOnClickListener(null);
    commentView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    likeLayout.setOnClickListener(null);
    likeLayout = null;
    collectView.setOnClickListener(null);
    collectView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
